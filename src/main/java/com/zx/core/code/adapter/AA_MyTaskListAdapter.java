/*
 * Renders the signed-in user's task records as list rows. The constructor fetches the fast-audit
 * tip text, either from the cached AuditConfig or through SystemConfigPresenter2, and stores it in
 * a field read later by under-review rows. onBindViewHolder first resets the views that every row
 * shares. It then switches on the TaskStatus ordinal to set texts, colours and the two action
 * buttons for that state. Finally it attaches click listeners that receive the adapter, holder,
 * position and task.
 */
package com.zx.core.code.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sysaro.android.zxlib.view.CircleImageView;
import com.yjhb.android.feibang.R;
import com.zx.core.code.entity.MyTask;

import app.base.BaseRecyclerAdapter;
import app.feedback.presenter.SystemConfigPresenter2;
import app.list.MyTaskButton1ClickListener;
import app.list.MyTaskButton2ClickListener;
import app.list.MyTaskButton3ClickListener;
import app.list.MyTaskLookDetailClickListener;
import app.net.callback.ResultCallback;
import app.net.core.AppUtils;
import app.net.core.DateUtils;
import app.oaid.AuditConfig;
import app.task.model.TaskStatus;
import app.util.TextHelper;

import java.math.BigDecimal;
import java.util.Date;

public class AA_MyTaskListAdapter extends BaseRecyclerAdapter {
    /**
     * Default tip shown inside "审核中(...)" for fast-audit rows; the constructor's callback
     * overwrites it whenever a configured value arrives.
     */
    public String fastAuditTip = "快审时间段8:00-23:00提交，提交后1个小时内审核完成";

    public AA_MyTaskListAdapter(Context context) {
        super(context);
        // Both branches below deliver the tip through this one callback, so the field is assigned
        // in one place.
        ResultCallback<String> resultCallback = new ResultCallback<String>() {
            @Override
            public void onResult(String o) {
                fastAuditTip = o;
            }
        };
        // When no config is cached yet, a load of "TaskFastAuditConfig" is started and its
        // "workerTips" value is handed to resultCallback; until that happens the default text
        // stays in use.
        if (AuditConfig.auditConfig == null)
            new SystemConfigPresenter2(new AuditConfig.AuditCallback("workerTips", resultCallback)).loadSystemConfig("TaskFastAuditConfig");
        else {
            // This local shadows the field. A null value becomes "", so a fast-audit row would
            // then read "审核中()".
            String fastAuditTip = AuditConfig.auditConfig.getString("workerTips");
            resultCallback.onResult(fastAuditTip == null ? "" : fastAuditTip);
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View viewLayout) {
        return new MyTaskListHolder(viewLayout);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_aa__my_task_list;
    }

    /**
     * Non-static inner class, so each holder can reach the adapter; its fields are filled by
     * ButterKnife.bind in the constructor.
     */
    public class MyTaskListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.head_iv)
        public CircleImageView headIv;
        @BindView(R.id.user_tv)
        public TextView userTv;
        @BindView(R.id.date_tv)
        public TextView dateTv;
        @BindView(R.id.tips_tv)
        public TextView tipsTv;
        @BindView(R.id.btn_1)
        public TextView btn1;
        @BindView(R.id.btn_2)
        public TextView btn2;
        @BindView(R.id.money_tv)
        public TextView moneyTv;
        @BindView(R.id.lookDetail_tv)
        public TextView lookDetail_tv;
        @BindView(R.id.btn_3)
        public View btn_3;
        @BindView(R.id.btn3_state_tv)
        public TextView btn3_state_tv;
        @BindView(R.id.bottom_tips_tv)
        public TextView bottom_tips_tv;
        @BindView(R.id.bottom_tips2_tv)
        public TextView bottom_tips2_tv;

        public MyTaskListHolder(View itemView) {
            super(itemView);
            // Looks up every @BindView field under itemView; a missing id throws here rather than
            // later during binding.
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Assumes every holder was made by createViewHolder and every entry in data is a MyTask.
        final MyTaskListHolder holderViewHolder = ((MyTaskListHolder) holder);
        final MyTask task = ((MyTask) data.get(position));
        // The placeholder drawable is shown until the avatar loads.
        Glide.with(context).load(task.getAvatar()).apply(new RequestOptions().placeholder(2131624282)).into(holderViewHolder.headIv);
        holderViewHolder.userTv.setText(task.getName());
        // Read up front but used only by the approved branch, which shows confirmMoney instead of
        // getMoney.
        final BigDecimal confirmMoney = task.getConfirmMoney();
        // Rows are recycled, so these views are reset on every bind; lookDetail_tv is turned back
        // on only by the rejected branch.
        holderViewHolder.moneyTv.setVisibility(View.VISIBLE);
        holderViewHolder.lookDetail_tv.setVisibility(View.GONE);
        // The subordinate button exists only for tasks with a subordinate task id; the rejected
        // branch later hides it again.
        holderViewHolder.btn_3.setVisibility(task.getSubordinateTaskId() != null ? View.VISIBLE : View.GONE);
        // Reads the visibility just set, so the state label is touched only when the button shows.
        if (holderViewHolder.btn_3.getVisibility() == View.VISIBLE) {
            // When permitted, the label shows the extra money, e.g. 3 becomes "(+3元)". Otherwise
            // it shows the prohibit reason in parentheses, or is hidden if there is none.
            holderViewHolder.btn_3.setEnabled(task.isSubordinateTaskPermit());
            if (task.isSubordinateTaskPermit()) {
                holderViewHolder.btn3_state_tv.setVisibility(View.VISIBLE);
                holderViewHolder.btn3_state_tv.setText(TextHelper.stringToBuilder("(+").append(task.getSubordinateTaskMoney()).append("元)").toString());
            } else {
                if (!TextUtils.isEmpty(task.getSubordinateTaskProhibitReason())) {
                    holderViewHolder.btn3_state_tv.setVisibility(View.VISIBLE);
                    holderViewHolder.btn3_state_tv.setText(TextHelper.stringToBuilder("(").append(task.getSubordinateTaskProhibitReason()).append(")").toString());
                } else
                    holderViewHolder.btn3_state_tv.setVisibility(View.GONE);
            }
        }
        // Official work tips are shown with a fixed prefix, or the line is hidden when the text is
        // empty.
        if (!TextUtils.isEmpty(task.getWorkTips())) {
            holderViewHolder.bottom_tips2_tv.setVisibility(View.VISIBLE);
            holderViewHolder.bottom_tips2_tv.setText(TextHelper.stringToBuilder("官方提示：").append(task.getWorkTips()).toString());
        } else holderViewHolder.bottom_tips2_tv.setVisibility(View.GONE);
        // The cases match on enum ordinal, so they depend on TaskStatus declaration order.
        // Ordinals without a case leave tipsTv, dateTv, btn1 and btn2 as they were.
        TaskStatus status = TaskStatus.getStatus(task.getState());
        switch (status.ordinal()) {
            case 3: // in progress
                // Deadline is fetch time plus getTaskTime hours in milliseconds. For example, 2
                // hours adds 7,200,000 ms, so a 10:00 fetch gives a 12:00 deadline.
                final long deadlineMillis = task.getFetchDateTime().getTime() + task.getTaskTime() * 1000 * 60 * 60;
                holderViewHolder.moneyTv.setText(TextHelper.stringToBuilder("+").append(task.getMoney()).append("元").toString());
                holderViewHolder.dateTv.setText(TextHelper.stringToBuilder("报名时间:").append(DateUtils.formatDateOrEmpty(task.getFetchDateTime())).toString());
                holderViewHolder.tipsTv.setText(TextHelper.stringToBuilder("任务进行中（请在").
                        append(DateUtils.formatDateOrEmpty(new Date(deadlineMillis))).append("前提交）").toString());
                holderViewHolder.tipsTv.setTextColor(AppUtils.getPrimaryColor());
                holderViewHolder.btn2.setVisibility(View.GONE);
                holderViewHolder.btn1.setText("取消报名");
                holderViewHolder.btn1.setVisibility(View.VISIBLE);
                holderViewHolder.btn1.setEnabled(true);
                holderViewHolder.btn1.setBackgroundResource(2131231577);
                holderViewHolder.btn1.setTextColor(0xffffffff);
                holderViewHolder.btn2.setVisibility(View.VISIBLE);
                holderViewHolder.btn2.setText("提交任务");
                holderViewHolder.bottom_tips_tv.setVisibility(View.GONE);
                break;
            case 4: // under review
                holderViewHolder.moneyTv.setText(TextHelper.stringToBuilder("+").append(task.getMoney()).append("元").toString());
                holderViewHolder.dateTv.setText(TextHelper.stringToBuilder("提交时间:").append(DateUtils.formatDateOrEmpty(task.getSubmitDateTime())).toString());
                // The wait text is chosen in three steps, and each later step overrides the
                // earlier one: first hours, then whole days when above 24, then the configured
                // fast-audit tip when auditFast is 1.
                int fastAudit = task.getAuditFast();
                int auditHour = task.getAuditTime();
                String waitTip = TextHelper.concatStrIntStr("提交后", auditHour, "小时内审核完成，请耐心等待");
                // Integer division truncates, so 48 hours gives "2天" and 36 hours gives "1天".
                if (auditHour > 24)
                    waitTip = TextHelper.stringToBuilder("提交后").append(auditHour / 24).append("天内审核完成，请耐心等待").toString();
                if (fastAudit == 1)
                    waitTip = fastAuditTip;
                holderViewHolder.tipsTv.setTextColor(AppUtils.getPrimaryColor());
                holderViewHolder.tipsTv.setText("审核中("+waitTip+")");
                holderViewHolder.btn1.setText("修改任务");
                holderViewHolder.btn1.setVisibility(View.VISIBLE);
                holderViewHolder.btn1.setEnabled(true);
                holderViewHolder.btn1.setBackgroundResource(2131231577);
                holderViewHolder.btn1.setTextColor(0xffffffff);
                holderViewHolder.btn2.setVisibility(View.GONE);
                holderViewHolder.bottom_tips_tv.setVisibility(View.GONE);
                break;
            case 6: // audit rejected
                holderViewHolder.moneyTv.setText(TextHelper.stringToBuilder("+").append(task.getMoney()).append("元").toString());
                holderViewHolder.dateTv.setText(TextHelper.stringToBuilder("审核时间:").append(DateUtils.formatDateOrEmpty(task.getAuditDateTime())).toString());
                TextHelper.setTextColorFromRes(context, 2131100029, holderViewHolder.tipsTv);
                holderViewHolder.tipsTv.setText(task.getRejectReason());
                holderViewHolder.btn_3.setVisibility(View.GONE);
                holderViewHolder.bottom_tips_tv.setVisibility(View.VISIBLE);

                // getAuditDateTime must be non-null here. timeout is true once more than
                // 86,400,000 ms (24 h) have passed since the audit.
                Date auditDateTime = task.getAuditDateTime();
                boolean timeout = (System.currentTimeMillis() - auditDateTime.getTime()) > 24 * 60 * 60 * 1000;
                // Resubmission is offered only on the first rejection and within 24 h; the
                // disputed case below can show btn1 again.
                if (task.getSubmitCounter() > 1 || timeout)
                    holderViewHolder.btn1.setVisibility(View.GONE);
                else holderViewHolder.btn1.setVisibility(View.VISIBLE);
                // The bottom tips are written in order and the last write wins: the 24 h text,
                // then the repeated-rejection text, then the withdrawn-report text, and finally
                // the timeout text. For example, submitCounter 2 within 24 h shows the
                // repeated-rejection message.
                if (!timeout)
                    holderViewHolder.bottom_tips_tv.setText("未通过（审核时间在24小时内），可重新提交/举报");
                if (task.getSubmitCounter() > 1)
                    holderViewHolder.bottom_tips_tv.setText("未通过，已多次驳回，无法再次提交。请注意，若恶意提交，将封号处理；若悬赏主恶意审核，可发起举报。");

                holderViewHolder.btn2.setText("举报");
                holderViewHolder.btn2.setVisibility(View.VISIBLE);

                holderViewHolder.btn1.setEnabled(true);
                holderViewHolder.btn1.setText("重新提交");
                holderViewHolder.btn1.setBackgroundResource(2131231577);
                holderViewHolder.btn1.setTextColor(0xffffffff);
                // Dispute 0 allows reporting only within 24 h. Dispute 2 means the report was
                // withdrawn. Any other value means already reported: btn1 is forced visible but
                // disabled, with a transparent background, as a status label.
                if(task.getDispute() == 0) {
                    if(timeout)
                        holderViewHolder.btn2.setVisibility(View.GONE);
                    else holderViewHolder.btn2.setVisibility(View.VISIBLE);
                }else if(task.getDispute() == 2){
                    holderViewHolder.bottom_tips_tv.setText("未通过，举报已撤销，无法再发起举报");
                    holderViewHolder.btn2.setVisibility(View.GONE);
                }else {
                    holderViewHolder.btn2.setVisibility(View.GONE);
                    holderViewHolder.btn1.setVisibility(View.VISIBLE);
                    holderViewHolder.btn1.setEnabled(false);
                    holderViewHolder.btn1.setBackgroundColor(0x00000000);
                    TextHelper.setTextColorFromRes(context, 2131099813, holderViewHolder.btn1);
                    holderViewHolder.btn1.setText("已举报，该任务不可操作");
                }
                holderViewHolder.lookDetail_tv.setVisibility(View.VISIBLE);
                // The detail link appears only for rejected rows; its listener gets the same
                // position and task as the buttons.
                holderViewHolder.lookDetail_tv.setOnClickListener(new MyTaskLookDetailClickListener(this, holderViewHolder, position, task));

                if (timeout)
                    holderViewHolder.bottom_tips_tv.setText("审核失败超过24小时，订单释放，无法重新提交/举报");
                break;
            case 5: // approved, reward paid
                holderViewHolder.moneyTv.setText("+" + confirmMoney + "元");
                holderViewHolder.dateTv.setText(TextHelper.stringToBuilder("审核时间:").append(DateUtils.formatDateOrEmpty(task.getAuditDateTime())).toString());
                holderViewHolder.tipsTv.setTextColor(AppUtils.getPrimaryColor());
                holderViewHolder.tipsTv.setText("您的任务审核已通过，奖励已发放");
                holderViewHolder.btn1.setText("评价");
                holderViewHolder.btn1.setEnabled(true);
                holderViewHolder.btn1.setBackgroundResource(2131231577);
                holderViewHolder.btn1.setTextColor(0xffffffff);
                // The review button appears only while commentState is 0.
                if (task.getCommentState() == 0)
                    holderViewHolder.btn1.setVisibility(View.VISIBLE);
                else holderViewHolder.btn1.setVisibility(View.GONE);
                holderViewHolder.btn2.setVisibility(View.GONE);
                holderViewHolder.bottom_tips_tv.setVisibility(View.GONE);
                break;
            case 8: // timed out
                holderViewHolder.moneyTv.setText(TextHelper.stringToBuilder("+").append(task.getMoney()).append("元").toString());
                holderViewHolder.dateTv.setText(TextHelper.stringToBuilder("报名时间:").append(DateUtils.formatDateOrEmpty(task.getFetchDateTime())).toString());
                holderViewHolder.tipsTv.setText("任务已超时");
                holderViewHolder.tipsTv.setTextColor(AppUtils.getPrimaryColor());
                holderViewHolder.btn2.setVisibility(View.VISIBLE);
                holderViewHolder.btn2.setText("删除记录");
                holderViewHolder.btn1.setText("重新报名");
                holderViewHolder.btn1.setVisibility(View.VISIBLE);
                holderViewHolder.btn1.setEnabled(true);
                holderViewHolder.btn1.setBackgroundResource(2131231577);
                holderViewHolder.btn1.setTextColor(0xffffffff);
                holderViewHolder.bottom_tips_tv.setVisibility(View.GONE);
                break;
        }
        // Listeners are replaced on every bind whatever the status, so each one holds this row's
        // current position and task.
        holderViewHolder.btn1.setOnClickListener(new MyTaskButton1ClickListener(this, holderViewHolder, position, task));
        holderViewHolder.btn2.setOnClickListener(new MyTaskButton2ClickListener(this, holderViewHolder, position, task));
        holderViewHolder.btn_3.setOnClickListener(new MyTaskButton3ClickListener(this, holderViewHolder, position, task));
    }
}
