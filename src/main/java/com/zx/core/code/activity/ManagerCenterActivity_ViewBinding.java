package com.zx.core.code.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yjhb.android.feibang.R;
import com.zx.core.code.v2.activity.TaskAutoReplyActivity;
import com.zx.core.code.v2.activity.TaskClashFeedbackActivity;
import com.zx.core.code.view.TaskRepelView;

import app.activity.callbacks.CopyLinkCallback;
import app.activity.callbacks.ManagerCenterConfirmListener;
import app.activity.callbacks.ManagerCenterDialogListener;
import app.activity.callbacks.SdkStatusDialogListener;
import app.dialog2.ConfirmDialog;
import app.helper.AppHelper;

/**
 * ButterKnife's binding of ManagerCenterActivity (ButterKnife.bind looks it up by this name; the tree had none): its views
 * and the centre's buttons: edit (the config's note, then the checks of ManagerCenterDialogListener), take down
 * (ManagerCenterConfirmListener), timed pins, auto-replies, the review list, the report of a clashing task, the users doing
 * it (the 进行中 count), joining or leaving the union (SdkStatusDialogListener) and the PC audit page's link (CopyLinkCallback).
 */
public class ManagerCenterActivity_ViewBinding implements Unbinder {
    public ManagerCenterActivity target;

    public ManagerCenterActivity_ViewBinding(final ManagerCenterActivity target, View source) {
        this.target = target;
        target.off_the_shelf = Utils.findRequiredView(source, R.id.off_the_shelf, "field 'off_the_shelf'");
        target.auto_fast_reply = Utils.findRequiredView(source, R.id.auto_fast_reply, "field 'auto_fast_reply'");
        target.no_audit_layout = Utils.findRequiredView(source, R.id.no_audit_layout, "field 'no_audit_layout'");
        target.task_id = Utils.findRequiredViewAsType(source, R.id.task_id, "field 'task_id'", TextView.class);
        target.hide_shop_layout = Utils.findRequiredView(source, R.id.hide_shop_layout, "field 'hide_shop_layout'");
        target.task_price = Utils.findRequiredViewAsType(source, R.id.task_price, "field 'task_price'", TextView.class);
        target.task_publish_time = Utils.findRequiredViewAsType(source, R.id.task_publish_time, "field 'task_publish_time'", TextView.class);
        target.task_state = Utils.findRequiredViewAsType(source, R.id.task_state, "field 'task_state'", TextView.class);
        target.task_total_num = Utils.findRequiredViewAsType(source, R.id.task_total_num, "field 'task_total_num'", TextView.class);
        target.task_current_num = Utils.findRequiredViewAsType(source, R.id.task_current_num, "field 'task_current_num'", TextView.class);
        target.task_end_time = Utils.findRequiredViewAsType(source, R.id.task_end_time, "field 'task_end_time'", TextView.class);
        target.task_end_time_tips = Utils.findRequiredViewAsType(source, R.id.task_end_time_tips, "field 'task_end_time_tips'", TextView.class);
        target.task_name = Utils.findRequiredViewAsType(source, R.id.task_name, "field 'task_name'", TextView.class);
        target.statistics_layout = Utils.findRequiredView(source, R.id.statistics_layout, "field 'statistics_layout'");
        target.watch_tv = Utils.findRequiredViewAsType(source, R.id.watch_tv, "field 'watch_tv'", TextView.class);
        target.doing_tv = Utils.findRequiredViewAsType(source, R.id.doing_tv, "field 'doing_tv'", TextView.class);
        target.pass_tv = Utils.findRequiredViewAsType(source, R.id.pass_tv, "field 'pass_tv'", TextView.class);
        target.fail_tv = Utils.findRequiredViewAsType(source, R.id.fail_tv, "field 'fail_tv'", TextView.class);
        target.modifyTask = Utils.findRequiredView(source, R.id.modifyTask, "field 'modifyTask'");
        target.timerTopping = Utils.findRequiredView(source, R.id.timerTopping, "field 'timerTopping'");
        target.task_manager_audit = Utils.findRequiredView(source, R.id.task_manager_audit, "field 'task_manager_audit'");
        target.PC = Utils.findRequiredView(source, R.id.pcLayout, "field 'PC'");
        target.check_tv = Utils.findRequiredViewAsType(source, R.id.check_tv, "field 'check_tv'", TextView.class);
        target.content_layout = Utils.findRequiredView(source, R.id.content_layout, "field 'content_layout'");
        target.task_manager_union = Utils.findRequiredView(source, R.id.task_manager_union, "field 'task_manager_union'");
        target.task_manager_union_tv = Utils.findRequiredViewAsType(source, R.id.task_manager_union_tv, "field 'task_manager_union_tv'", TextView.class);
        target.spreadLayout = Utils.findRequiredViewAsType(source, R.id.spreadLayout, "field 'spreadLayout'", CardView.class);
        target.spreadTitle = Utils.findRequiredViewAsType(source, R.id.spreadTitle, "field 'spreadTitle'", TextView.class);
        target.task_center_feedback = Utils.findRequiredViewAsType(source, R.id.task_center_feedback, "field 'task_center_feedback'", TextView.class);
        target.task_repel_view = Utils.findRequiredViewAsType(source, R.id.task_repel_view, "field 'task_repel_view'", TaskRepelView.class);
        target.modifyTask.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.commonDialog.setTitle("提示");
                target.commonDialog.message = TextUtils.isEmpty(target.updateTaskTips) ? "确定修改任务？" : target.updateTaskTips;
                target.commonDialog.buildMessageView();
                target.commonDialog.setCancelText("取消");
                target.commonDialog.setSubmitText("去修改");
                target.commonDialog.setOnClickListener(new ManagerCenterDialogListener(target));
                target.commonDialog.show();
            }
        });
        target.off_the_shelf.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                ConfirmDialog dialog = new ConfirmDialog(target);
                dialog.titleTv.setText("提示");
                dialog.contentTv.setText("下架后任务不再展示，未被领取的名额金额退回余额，确定下架？");
                dialog.negativeBtn.setText("确定下架");
                dialog.listener = new ManagerCenterConfirmListener(target, dialog);
                dialog.show();
            }
        });
        target.timerTopping.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                AppHelper.openTimerList(target, target.taskId, 1);
            }
        });
        target.auto_fast_reply.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.startActivity(new Intent(target, TaskAutoReplyActivity.class).putExtra("taskId", target.taskId));
            }
        });
        target.check_tv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.startActivity(new Intent(target, TaskCheckListActivity.class).putExtra("managerTask", target.managerTask));
            }
        });
        target.task_center_feedback.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.startActivity(new Intent(target, TaskClashFeedbackActivity.class).putExtra("managerTask", target.managerTask));
            }
        });
        target.doing_tv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.startActivity(new Intent(target, RunningTaskUserListActivity.class).putExtra("taskManager", target.managerTask));
            }
        });
        target.task_manager_union.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                boolean join = target.managerTask.getJoinSdkStatus() == 2;
                target.commonDialog.setTitle("提示");
                target.commonDialog.message = join ? "确定加入联盟？" : "确定退出联盟？";
                target.commonDialog.buildMessageView();
                target.commonDialog.setCancelText("取消");
                target.commonDialog.setSubmitText("确定");
                target.commonDialog.setOnClickListener(new SdkStatusDialogListener(target, join));
                target.commonDialog.show();
            }
        });
        target.PC.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                ConfirmDialog dialog = new ConfirmDialog(target);
                dialog.titleTv.setText("电脑端管理");
                dialog.contentTv.setText(target.orderAuditWebUrl);
                dialog.positiveBtn.setVisibility(View.GONE);
                dialog.negativeBtn.setText("复制链接");
                dialog.listener = new CopyLinkCallback(target, target.orderAuditWebUrl);
                dialog.show();
            }
        });
    }

    @Override
    public void unbind() {
        ManagerCenterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.off_the_shelf = null;
        target.auto_fast_reply = null;
        target.no_audit_layout = null;
        target.task_id = null;
        target.hide_shop_layout = null;
        target.task_price = null;
        target.task_publish_time = null;
        target.task_state = null;
        target.task_total_num = null;
        target.task_current_num = null;
        target.task_end_time = null;
        target.task_end_time_tips = null;
        target.task_name = null;
        target.statistics_layout = null;
        target.watch_tv = null;
        target.doing_tv = null;
        target.pass_tv = null;
        target.fail_tv = null;
        target.modifyTask = null;
        target.timerTopping = null;
        target.task_manager_audit = null;
        target.PC = null;
        target.check_tv = null;
        target.content_layout = null;
        target.task_manager_union = null;
        target.task_manager_union_tv = null;
        target.spreadLayout = null;
        target.spreadTitle = null;
        target.task_center_feedback = null;
        target.task_repel_view = null;
    }
}
