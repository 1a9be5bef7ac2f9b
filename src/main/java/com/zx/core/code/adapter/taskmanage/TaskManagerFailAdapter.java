/*
 * Recycler adapter that renders rows for tasks that failed audit, one ManagerTask per row. The
 * constructor asks a system-config presenter for "TaskAuditFailTipsConfig" and passes itself as
 * the view. The presenter's answer reaches showObject, which stores failTips. onBindViewHolder
 * reads that shared field on every bind. It fills each row's texts from the task, sets visibility
 * by the fail time, feedback state, ban remark and pending-audit count, and attaches click
 * listeners that receive this adapter, the holder and the position.
 */
package com.zx.core.code.adapter.taskmanage;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.yjhb.android.feibang.R;
import com.zx.core.code.entity.ManagerTask;

import app.base.BaseRecyclerAdapter;
import app.feedback.presenter.SystemConfigPresenter2;
import app.main.view.JsonArrayView;
import app.taskmanage.ui.CheckClickListener;
import app.taskmanage.ui.CopyTaskIdClickListener;
import app.taskmanage.ui.FeedbackListTextClickListener;
import app.taskmanage.ui.FeedbackTextClickListener2;
import app.taskmanage.ui.ReEditClickListener;
import app.taskmanage.ui.ApplyRefundClickListener;
import app.taskmanage.ui.AddMoneyClickListener;
import app.util.TextHelper;
import app.net.core.AppUtils;
import app.net.core.DateUtils;

import java.util.Date;

/**
 * Implements JsonArrayView so the presenter created in the constructor can deliver results and
 * failures back to this adapter.
 */
public class TaskManagerFailAdapter extends BaseRecyclerAdapter implements JsonArrayView {

    /**
     * Presenter that loads the tips config. It reports back through showObject, showArray or
     * onFailure.
     */
    public SystemConfigPresenter2 tipsConfig;

    /**
     * HTML text for the secondary tip. It stays empty until showObject supplies a value, and while
     * empty the tip is hidden.
     */
    public String failTips;

    /**
     * failTips is reset before the config load starts. If the result arrives during that call, it
     * therefore replaces the empty value rather than being overwritten by it.
     */
    public TaskManagerFailAdapter(Context context) {
        super(context);
        tipsConfig = new SystemConfigPresenter2(this);
        failTips = "";
        tipsConfig.loadSystemConfig("TaskAuditFailTipsConfig");
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView) {
        return new TaskManagerFailHolder(itemView);
    }

    /**
     * Every element of data must be a ManagerTask, or the cast throws. For example, a task with
     * money 5 gets "（5元）".
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, final int position) {
        final TaskManagerFailHolder h = (TaskManagerFailHolder) vh;
        final ManagerTask task = (ManagerTask) data.get(position);

        h.nameTv.setText(task.getTask().getName());
        h.moneyTv.setText(TextHelper.stringToBuilder("（").append(task.getTask().getMoney()).append("元）").toString());
        h.watchTv.setText(TextHelper.stringToBuilder("浏览次数:").append(task.getQueryCount()).append("次").toString());
        h.totalTv.setText(TextHelper.stringToBuilder("悬赏名额：").append(task.getTask().getMaxStock()).append("个").toString());
        h.successTv.setText(TextHelper.stringToBuilder("已完成：").append(task.getTask().getSuccess()).append("个").toString());
        h.lastNumTv.setText(task.getTask().getCurrentStock() + "个");
        h.topTv.setText(TextHelper.stringToBuilder("失败原因：").append(task.getTask().getRejectReason()).toString());
        h.task_id.setText(TextHelper.stringToBuilder("悬赏ID：").append(task.getTask().getId()).toString());

        Date confirmTimeTemp = task.getTask().getConfirmTime();
        String timeStr = "";
        // Visibility is reset to VISIBLE first because a recycled holder may still be hidden from
        // an earlier row. The tip stays shown only if failTips is non-empty, confirmTime is set,
        // and at most 3,600,000 ms have passed. A fail 30 minutes ago (1,800,000 ms) keeps it; one
        // 61 minutes ago hides it.
        h.tips2_tv.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(failTips)) {
            h.tips2_tv.setVisibility(View.GONE);
        } else {
            h.tips2_tv.setText(Html.fromHtml(failTips));
        }
        if (confirmTimeTemp != null) {
            timeStr = DateUtils.formatMillis(confirmTimeTemp.getTime(), "yy.MM.dd HH:mm");
            /**
             * 失败超过1小时后不再显示提示
             */
            if (System.currentTimeMillis() - confirmTimeTemp.getTime() > 1000 * 60 * 60) {
                h.tips2_tv.setVisibility(View.GONE);
            }
        } else {
            h.tips2_tv.setVisibility(View.GONE);
        }

        // With no confirm time, the label is shown with an empty time part.
        h.time_tv.setText("失败时间：" + timeStr);

        // The movement method is needed for the clickable spans built below to respond to taps.
        h.tips_tv.setMovementMethod(LinkMovementMethod.getInstance());

        CharSequence text = "请按照审核失败原因进行整改；若对审核失败原因有异议，可点此反馈，每个任务最多反馈1次";
        // When feedback was already sent, "查看反馈" opens the feedback list. Otherwise "点此反馈" becomes
        // a link, scaled by 1.2 and colored blue, and "1" is colored red.
        if (task.isFeedback()) {
            text = "请按照审核失败原因进行整改；您对于审核失败的反馈已提交，请重新编辑发布任务或申请退款下架任务。（查看反馈*）";
            // Without an admin reply, the variant without "*" is used, so no bare asterisk is
            // shown. With a reply, the "*" is swapped for a drawable below.
            text = task.isFeedbackAdminReply() ? text : "请按照审核失败原因进行整改；您对于审核失败的反馈已提交，请重新编辑发布任务或申请退款下架任务。（查看反馈）";
            text = AppUtils.setClickableText(text, new FeedbackListTextClickListener(this, h, position, task), "查看反馈");
            // 管理员已回复时，"*" 替换为图标
            text = task.isFeedbackAdminReply() ? AppUtils.replaceWithImage(text, context.getDrawable(2131624114), 15, "*") : text;
            text = AppUtils.setTextColor(text, Color.parseColor("#5DB1FD"), "查看反馈");
        } else {
            // Each step reassigns text only after its call returns. On an exception the row shows
            // the last text successfully built.
            try {
                text = "请按照审核失败原因进行整改；若对审核失败原因有异议，可点此反馈，每个任务最多反馈1次";
                text = AppUtils.setClickableText(text, new FeedbackTextClickListener2(this, h, position, task), "点此反馈");
                text = AppUtils.setRelativeSize(text, 1.2f, "点此反馈");
                text = AppUtils.setTextColor(text, Color.parseColor("#5DB1FD"), "点此反馈");
                text = AppUtils.setTextColor(text, Color.parseColor("#F1344C"), "1");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The ban reason row is shown only for a non-empty remark and is hidden otherwise, so
        // recycled rows are cleared.
        if (!TextUtils.isEmpty(task.getBanTaskRemark())) {
            h.ban_reason_tv.setVisibility(View.VISIBLE);
            h.ban_reason_tv.setText(TextHelper.stringToBuilder("此任务禁止发布原因：").append(task.getBanTaskRemark()).toString());
        } else {
            h.ban_reason_tv.setVisibility(View.GONE);
        }
        h.tips_tv.setText(text);
        // Listeners are recreated on every bind so they carry this row's current position.
        h.reEditTv.setOnClickListener(new ReEditClickListener(this, h, position));
        h.apply_refund_tv.setOnClickListener(new ApplyRefundClickListener(this, h, position));
        h.addMoney_tv.setOnClickListener(new AddMoneyClickListener(this, h, position));


        // "待审核(" is 4 characters, so the count occupies indexes 4 to 4 plus its digit count. For a
        // count of 12, the range 4 to 6 is colored white.
        CharSequence tipsTv = "待审核(" + task.getWaitAuditCount() + ")";
        if (task.getWaitAuditCount() > 0) {
            h.wait_num_tv.setVisibility(View.VISIBLE);
            h.wait_num_tv.setBackgroundResource(2131230981);
            tipsTv = AppUtils.setColorRange(tipsTv, 4, (task.getWaitAuditCount() + "").length() + 4, context.getResources().getColor(R.color.white));
        } else {
            h.wait_num_tv.setBackgroundResource(2131231577);
            h.wait_num_tv.setVisibility(View.GONE);
        }
        h.wait_num_tv.setText(tipsTv);
        // The listener is attached even when the view is GONE.
        h.wait_num_tv.setOnClickListener(new CheckClickListener(this, position, task));
        h.copy_id_tv.setOnClickListener(new CopyTaskIdClickListener(this, task));
    }

    @Override
    public void showObject(JSONObject jsonObject) {
        if (jsonObject != null) {
            failTips = jsonObject.getString("failTips");
        }
    }

    @Override
    public void showArray(JSONArray objects) {

    }

    /**
     * Fields are filled by ButterKnife.bind through the matching _ViewBinding class, so every
     * annotated id must exist in the item layout.
     */
    public static class TaskManagerFailHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name_tv)
        public TextView nameTv;
        @BindView(R.id.money_tv)
        public TextView moneyTv;
        @BindView(R.id.watch_tv)
        public TextView watchTv;
        @BindView(R.id.total_tv)
        public TextView totalTv;
        @BindView(R.id.success_tv)
        public TextView successTv;
        @BindView(R.id.last_num_tv)
        public TextView lastNumTv;
        @BindView(R.id.top_tv)
        public TextView topTv;
        @BindView(R.id.reEdit_tv)
        public TextView reEditTv;
        @BindView(R.id.apply_refund_tv)
        public TextView apply_refund_tv;
        @BindView(R.id.addMoney_tv)
        public TextView addMoney_tv;
        @BindView(R.id.tips_tv)
        public TextView tips_tv;
        @BindView(R.id.tips2_tv)
        public TextView tips2_tv;
        @BindView(R.id.time_tv)
        public TextView time_tv;
        @BindView(R.id.wait_num_tv)
        public TextView wait_num_tv;
        @BindView(R.id.copy_id_tv)
        public TextView copy_id_tv;
        @BindView(R.id.task_id)
        public TextView task_id;
        @BindView(R.id.ban_reason_tv)
        public TextView ban_reason_tv;

        public TaskManagerFailHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The layout that every row is built from. It must contain all ids the holder binds.
     */
    @Override
    public int getLayoutId() {
        return R.layout.item_task_manager_fail;
    }

    @Override
    public void onFailure(int httpCode, String message) {

    }
}
