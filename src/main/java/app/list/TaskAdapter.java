/*
 * Binds TaskInfo entries to task-list rows: avatar, title, counts, id, publisher name, badge icons
 * and a click listener, then optionally recolors the row from a ShopTheme. The public taskTheme is
 * read on each bind, so setting it affects only rows bound afterwards. The reward text is not set
 * here; a TaskRewardTextFormatter holding the task and the holder is passed to
 * ConfigManager.instance.loadAppConfig. Nothing here catches exceptions, so a color string that
 * Color.parseColor rejects throws IllegalArgumentException out of the bind.
 */
package app.list;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseRecyclerAdapter;
import app.image.CommonUtilsKt;
import app.oaid.ConfigManager;
import app.util.TextHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.king.zxing.R;
import com.zx.core.code.entity.ShopTheme;
import com.zx.core.code.entity.TaskInfo;

public class TaskAdapter extends BaseRecyclerAdapter {
    /**
     * Optional theme. When it is null, rows keep the colors from the layout or from a previous
     * bind.
     */
    public ShopTheme taskTheme;

    public TaskAdapter(Context context) {
        super(context);
    }



    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView) {
        return new TaskAdapter.TaskViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        TaskViewHolder holder2 = (TaskViewHolder) holder;
        // Reads the task by position from the inherited data list; the cast expects every entry to
        // be a TaskInfo.
        final TaskInfo task = (TaskInfo) data.get(position);

        // 设置头像数据
        Glide.with(context)
                .load(task.getAvatar())
                .apply(new RequestOptions().placeholder(2131624282))
                .into(holder2.avatar);

        holder2.titleText.setText(task.getTitle());
        // Counts get unit suffixes: success 12 gives "12人" and current stock 3 gives "3个".
        holder2.successText.setText(task.getSuccess() + "人");
        holder2.stockText.setText(task.getCurrentStock() + "个");

        // 任务奖励文本设置
        ConfigManager.instance.loadAppConfig(new TaskRewardTextFormatter(task, holder2));

        // id
        holder2.idText.setText(TextHelper.stringToBuilder("编号:").append(task.getId()).toString());
        holder2.nameText.setText(task.getName());

        // VIP levels 1 to 4 and 100 each set their own icon and show it. Every other level hides
        // the icon, so a recycled row does not keep an old badge.
        switch (task.getVipLevel()) {
            // VIP
            case 1:
                holder2.vipLevelIcon.setImageResource(2131624157);
                holder2.vipLevelIcon.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder2.vipLevelIcon.setImageResource(2131624247);
                holder2.vipLevelIcon.setVisibility(View.VISIBLE);
                break;
            case 3:
                holder2.vipLevelIcon.setImageResource(2131624313);
                holder2.vipLevelIcon.setVisibility(View.VISIBLE);
                break;
            case 4:
                holder2.vipLevelIcon.setImageResource(2131624015);
                holder2.vipLevelIcon.setVisibility(View.VISIBLE);
                break;
            case 100:
                holder2.vipLevelIcon.setImageResource(2131624000);
                holder2.vipLevelIcon.setVisibility(View.VISIBLE);
                break;
            default:
                holder2.vipLevelIcon.setVisibility(View.GONE);
                break;
        }
        // 信用
        if(task.getCreditMoney()!=null&&task.getCreditMoney().intValue()>=100) {
            // The credit badge needs a non-null credit amount whose intValue is at least 100, so
            // 150 shows the badge and 99 hides it.
            holder2.creditIcon.setVisibility(View.VISIBLE);
        }else{
            holder2.creditIcon.setVisibility(View.GONE);
        }
        // 签推荐
        if (task.isRecommend()) {
            holder2.recommendIcon.setVisibility(View.VISIBLE);
        } else {
            holder2.recommendIcon.setVisibility(View.GONE);
        }
        // 签红包
        if (task.getRedPacket()==1) {
            // The red packet and fast-audit flags show their icons only for the value 1; any other
            // value hides them.
            holder2.redPacketIcon.setVisibility(View.VISIBLE);
        } else {
            holder2.redPacketIcon.setVisibility(View.GONE);
        }
        // 签快审
        if( task.getAuditFast()==1){
            holder2.auditFastIcon.setVisibility(View.VISIBLE);
        }else{
            holder2.auditFastIcon.setVisibility(View.GONE);
        }

        // 点击事件
        holder2.itemView.setOnClickListener(new ItemClickListener(this, position));

        // Theming runs only with a theme whose panel font color is non-empty. Without one, none of
        // the colors below are touched, and views keep their previous colors.
        if(taskTheme!=null&&!TextUtils.isEmpty(taskTheme.getTaskPanelFontColor())) {
            @ColorInt
            int mainTextColor = Color.parseColor(taskTheme.getTaskPanelFontColor());
            // accentColor falls back to 0 when no highlight color is set. It is applied only
            // inside the matching non-empty check below, so that 0 is not used.
            @ColorInt
            int accentColor = TextUtils.isEmpty(taskTheme.getHighlightFontColor()) ? 0 : Color.parseColor(taskTheme.getHighlightFontColor());

            holder2.titleText.setTextColor(mainTextColor);
            if (!TextUtils.isEmpty(taskTheme.getHighlightFontColor())) {
                holder2.successText.setTextColor(accentColor);
                holder2.stockText.setTextColor(accentColor);
                holder2.highlightText.setTextColor(accentColor);
            }
            holder2.idText.setTextColor(mainTextColor);
            holder2.nameText.setTextColor(mainTextColor);
            holder2.panelFontText1.setTextColor(mainTextColor);
            holder2.panelFontText2.setTextColor(mainTextColor);
            holder2.panelFontText3.setTextColor(mainTextColor);
            // The divider color comes from CommonUtilsKt.withAlpha, given the main text color and
            // 0.1.
            holder2.dividerLine.setBackgroundColor(CommonUtilsKt.withAlpha(mainTextColor, 0.1f));
            // The row background changes only when a panel background color is also given.
            if(!TextUtils.isEmpty(taskTheme.getTaskPanelBgColor())){
                @ColorInt
                int bgColor = Color.parseColor(taskTheme.getTaskPanelBgColor());
                holder2.itemView.setBackgroundColor(bgColor);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return com.yjhb.android.feibang.R.layout.item_task_0195;
    }

    /**
     * 任务列表项单元ViewHolder
     */
    public class TaskViewHolder extends RecyclerView.ViewHolder {

        public ImageView avatar;
        public TextView titleText;
        public TextView successText;
        public TextView stockText;
        public TextView highlightText;
        public TextView idText;
        public TextView nameText;
        public TextView creditIcon;
        public TextView recommendIcon;
        public ImageView auditFastIcon;
        public ImageView vipLevelIcon;
        public ImageView redPacketIcon;

        public View dividerLine;
        /**
         * Three fixed labels whose only per-bind change is the theme's main text color.
         */
        public TextView panelFontText1,panelFontText2,panelFontText3;

        public TaskViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_avatar);
            titleText = itemView.findViewById(R.id.tv_title);
            successText = itemView.findViewById(R.id.tv_success);
            stockText = itemView.findViewById(R.id.tv_stock);
            highlightText = itemView.findViewById(R.id.tv_amount);
            idText = itemView.findViewById(R.id.trade_id);
            nameText = itemView.findViewById(R.id.publisher_name);
            creditIcon = itemView.findViewById(R.id.credit);
            recommendIcon = itemView.findViewById(R.id.recommend);
            auditFastIcon = itemView.findViewById(R.id.trade_type);
            vipLevelIcon = itemView.findViewById(R.id.vip_level);
            redPacketIcon = itemView.findViewById(R.id.redpacket_level);

            panelFontText1 = itemView.findViewById(R.id.tv_1);
            panelFontText2 = itemView.findViewById(R.id.tv_2);
            panelFontText3 = itemView.findViewById(R.id.tv_3);

            dividerLine = itemView.findViewById(R.id.line);
        }
    }
}
