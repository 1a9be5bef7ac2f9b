/*
 * Binds task summaries into recycler rows: an avatar, a title, a styled reward amount, category
 * tags, a level badge, three optional badges and a click listener per row. Category data comes
 * from a shared repository, read at once when it already holds categories and otherwise fetched
 * through a callback given the adapter, the task and the holder. The tag layout reports a width
 * back through bindTags; that width is kept in one adapter field and handed to every later row.
 * The constructor starts an app config load with a callback that holds this adapter.
 */
package app.list;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseRecyclerAdapter;
import app.helper.AppHelper;
import app.net.core.AppUtils;
import app.oaid.CategoryRepository;
import app.oaid.ConfigManager;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.yjhb.android.feibang.R;
import com.zx.core.code.entity.Task;
import com.zx.core.code.entity.TaskInfo;
import com.zx.core.code.view.V2AdaptiveHorizontalLayout;

import java.math.BigDecimal;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class TaskInfoAdapter extends BaseRecyclerAdapter<TaskInfoAdapter.TaskInfoHolder, TaskInfo> {

    /**
     * The currencyUnit.
     * <p>
     * <code>String currencyUnit</code>
     * </p>
     */
    public String currencyUnit = "元";

    /**
     * Instantiates a new task info adapter.
     *
     * @param context The context.
     */
    public TaskInfoAdapter(Context context) {
        super(context);
        ConfigManager.instance.loadAppConfig(new MoneyUnitCallback(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_top_recom_item;
    }

    @Override
    public TaskInfoHolder createViewHolder(View v) {
        return new TaskInfoHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull TaskInfoHolder holder, int position) {
        TaskInfo response = data.get(position);
        Glide.with(context).load(response.getAvatar()).apply(new RequestOptions().placeholder(R.drawable.account_avatar)).into(holder.icon);
        holder.title.setText(response.getTitle());
        // Example: a normalized amount of 3 gives "+3元"; the plus sign and the unit are drawn at
        // 70% size, and the digit 3 is bold.
        BigDecimal money = AppHelper.normalizeDecimal(response.getMoney());
        String finMoney = "+" + money + currencyUnit;
        /* Shrink the sign and the unit, then make the amount bold. */
        CharSequence mmp = AppUtils.applyStyleSpansToKeywords(AppUtils.applyRelativeSizeSpans(finMoney, 0.7f, "+", currencyUnit), Typeface.BOLD, money.toString());
        holder.money.setText(mmp);
        // 从配置中获取分类信息
        if (CategoryRepository.INSTANCE.hasCategories()) {
            // 使用本地配置
            JSONObject category = CategoryRepository.INSTANCE.getCategoryOrDefault(response.getCategoryId());
            // The category is looked up by the task's category id, and its "title" field becomes
            // the first tag.
            String categoryName = category.getString("title");
            bindTags(holder.categoryLayout, categoryName, response);
        } else {
            // 异步获取
            CategoryRepository.INSTANCE.fetchCategories(new TaskCategoryCallback(this, response, holder));
        }
        // Levels 1 to 4 and 100 each pick their own badge drawable; any other level hides the
        // badge. Every branch sets visibility, so a recycled holder never keeps an earlier badge.
        switch (response.getVipLevel()) {
            case 1:
                holder.levelIcon.setImageResource(R.drawable.sub_level_bg);
                holder.levelIcon.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.levelIcon.setImageResource(R.drawable.main_level_bg);
                holder.levelIcon.setVisibility(View.VISIBLE);
                break;
            case 3:
                holder.levelIcon.setImageResource(R.drawable.sstar_level_bg);
                holder.levelIcon.setVisibility(View.VISIBLE);
                break;
            case 4:
                holder.levelIcon.setImageResource(R.drawable.vip_level_bg);
                holder.levelIcon.setVisibility(View.VISIBLE);
                break;
            case 100:
                holder.levelIcon.setImageResource(R.drawable.king_level_bg);
                holder.levelIcon.setVisibility(View.VISIBLE);
                break;
            default:
                holder.levelIcon.setVisibility(View.GONE);
                break;
        }
        // intValue drops the fraction, so 99.9 counts as 99 and hides the badge while 100.0 shows
        // it; a null credit amount also hides it.
        if (response.getCreditMoney() != null && response.getCreditMoney().intValue() >= 100) {
            holder.creditTag.setVisibility(View.VISIBLE);
        } else {
            holder.creditTag.setVisibility(View.GONE);
        }
        if (response.isRecommend()) {
            holder.recommendTag.setVisibility(View.VISIBLE);
        } else {
            holder.recommendTag.setVisibility(View.GONE);
        }
        // Only an audit flag of exactly 1 shows the fast-audit badge.
        if (response.getAuditFast() == 1) {
            holder.fastAuditTag.setVisibility(View.VISIBLE);
        } else {
            holder.fastAuditTag.setVisibility(View.GONE);
        }
        // Each bind installs a new listener holding this position and task.
        holder.itemView.setOnClickListener(new TaskClickListener(this, position, response));

    }

    /**
     * The adaptiveWidth.
     */
    public int adaptiveWidth = 0;

    /**
     * Binds the tags.
     *
     * @param layout       The layout.
     * @param categoryName The categoryName.
     * @param response     The response.
     */
    public final void bindTags(V2AdaptiveHorizontalLayout layout, String categoryName, Task response) {
        // Pushes the last width any row reported before adding the record; it is 0 until a layout
        // reports back.
        layout.setAdaptiveWidth(adaptiveWidth);
        // The callback stores the width the layout reports in the shared field, so the row bound
        // next starts from it; it returns null as its Unit result.
        layout.addRecord(categoryName, response.getName(), response.getSuccess(), response.getCurrentStock(), new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer p1) {
                Integer adaptiveWidth = p1;
                TaskInfoAdapter.this.adaptiveWidth = adaptiveWidth;
                return null;
            }
        });
    }

    /**
     * Holds the row's child views, each looked up once by id when the holder is created.
     */
    public class TaskInfoHolder extends RecyclerView.ViewHolder {
        /**
         * The icon.
         */
        public ImageView icon;
        public TextView title;
        public TextView money;
        public View creditTag; // 纯信用任务标签
        public View recommendTag; // 推荐任务标签
        public View fastAuditTag; // 快速审核标签

        /**
         * Instantiates a new task info holder.
         *
         * @param p1 The item view.
         */
        public TaskInfoHolder(View p1) {
            super(p1);
            this.icon = p1.findViewById(R.id.iv_avatar);
            this.title = p1.findViewById(R.id.tv_taskTitle);
            this.money = p1.findViewById(R.id.money);
            this.creditTag = p1.findViewById(R.id.credit_tag);
            this.recommendTag = p1.findViewById(R.id.recommend_tag);
            this.fastAuditTag = p1.findViewById(R.id.fast_audit_tag);
            // levelIcon and categoryLayout are declared below the constructor but are assigned
            // here like the rest.
            this.levelIcon = p1.findViewById(R.id.iv_level);
            this.categoryLayout = p1.findViewById(R.id.category_layout);
        }

        /**
         * The level icon
         */
        public ImageView levelIcon;
        public V2AdaptiveHorizontalLayout categoryLayout;

    }
}
