/*
 * Shows up to four task entries as compact recommendation rows. getItemCount caps the count at
 * four. onBindViewHolder fills the avatar, title, bounty, success and stock counts, the category
 * and name labels, and two badges, and hides the row when the position lies outside data. Category
 * titles come from the shared CategoryRepository singleton. When it holds none yet, the row asks
 * it to fetch them with a callback that receives this adapter and the holder.
 */
package com.zx.core.code.adapter;

import com.yjhb.android.feibang.R;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sysaro.android.zxlib.view.CircleImageView;
import com.zx.core.code.entity.TaskInfo;

import app.base.BaseRecyclerAdapter;
import app.net.core.AppUtils;
import app.oaid.CategoryRepository;
import app.helper.AppHelper;
import app.list.CategoryNameCallback;

import java.math.BigDecimal;

public class AA_TopRecomAdapter extends BaseRecyclerAdapter {

    @Override
    public int getLayoutId() {
        return R.layout.item_aa__top_recom;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view) {
        return new TopHolder(view);
    }

    public AA_TopRecomAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        // Null data yields no rows; otherwise the count is min(size, 4). For example, 7 items give
        // 4 rows and 3 items give 3.
        if (this.data == null) {
            return 0;
        }
        if (this.data.size() > 4) {
            return 4;
        }
        return this.data.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        TopHolder topHolder = (TopHolder) holder;
        // Any exception while binding is caught and discarded, so views set before the throw keep
        // their new values and the rest keep their old ones.
        try {
            // A position past the end of data hides the row instead of binding it.
            if (data != null && data.size() - 1 >= position) {
                topHolder.itemView.setVisibility(View.VISIBLE);
                Glide.with(context).load(((TaskInfo) item).getAvatar())
                        .apply(new RequestOptions()
                                .placeholder(2131624282))
                        .into(topHolder.headIv);
                topHolder.titleTv.setText(((TaskInfo) item).getTitle());
                // The money text is 赏金 + amount + 元, and the span covers only the amount: from
                // index 2, after the two-character prefix, to 2 plus the amount's string length.
                // For example, 12.5 gives 赏金12.5元, and characters 2 to 6 are enlarged 1.5x.
                BigDecimal moneyDecimal = AppHelper.normalizeDecimal(((TaskInfo) item).getMoney());
                StringBuilder moneyBuilder = new StringBuilder("赏金").append(moneyDecimal).append("元");
                SpannableStringBuilder spannableStringBuilder = AppUtils.applyRelativeSizeSpan(moneyBuilder.toString(),
                        2,
                        moneyDecimal.toString().length() + 2,
                        1.5f);
                topHolder.moneyTv.setText(spannableStringBuilder);
                topHolder.successTv.setText(new StringBuilder().append(((TaskInfo) item).getSuccess()).append("人").toString());
                topHolder.remainderTv.setText(new StringBuilder().append(((TaskInfo) item).getCurrentStock()).append("个").toString());

                CategoryRepository categoryRepository = CategoryRepository.INSTANCE;

                // With categories cached, label1 gets the title of the task's category or of the
                // repository's default. Otherwise a fetch is started and label1 is not set here.
                if (categoryRepository.hasCategories()) {
                    topHolder.label1.setText(categoryRepository.getCategoryOrDefault(((TaskInfo) item).getCategoryId()).getString("title"));
                } else {
                    categoryRepository.fetchCategories(new CategoryNameCallback(this, topHolder));
                }

                topHolder.label2.setText(((TaskInfo) item).getName());

                // bao_tv shows only when the integer part of creditMoney is above zero, so 0.5
                // keeps it hidden.
                if (((TaskInfo) item).getCreditMoney().intValue() > 0) {
                    topHolder.bao_tv.setVisibility(View.VISIBLE);
                } else {
                    topHolder.bao_tv.setVisibility(View.GONE);
                }

                // ding_tv follows the task's recommend flag.
                if (((TaskInfo) item).isRecommend()) {
                    topHolder.ding_tv.setVisibility(View.VISIBLE);
                } else {
                    topHolder.ding_tv.setVisibility(View.GONE);
                }
            } else {
                topHolder.itemView.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Holder whose nine annotated fields are filled by ButterKnife.bind through the generated
     * binding class.
     */
    public class TopHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.head_iv)
        public CircleImageView headIv;
        @BindView(R.id.title_tv)
        public TextView titleTv;
        @BindView(R.id.money_tv)
        public TextView moneyTv;
        @BindView(R.id.success_tv)
        public TextView successTv;
        @BindView(R.id.remainder_tv)
        public TextView remainderTv;
        @BindView(R.id.label1)
        public TextView label1;
        @BindView(R.id.label2)
        public TextView label2;
        @BindView(R.id.ding_tv)
        public TextView ding_tv;
        @BindView(R.id.bao_tv)
        public TextView bao_tv;

        public TopHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
