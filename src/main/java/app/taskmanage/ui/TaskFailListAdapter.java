/*
 * Fills list rows for ManagerTask items in the violation or off state. BaseRecyclerAdapter holds
 * the data and the item listener; this class supplies the layout, a TaskFailViewHolder for each
 * inflated view, and onBindViewHolder. Each bind sets texts and visibility by task state, builds
 * tip text from complaint fields for violation tasks, then attaches click listeners for the bound
 * position, such as CheckClickListener2, which sends a "check" action to the adapter's listener.
 */
package app.taskmanage.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseRecyclerAdapter;
import app.net.core.AppUtils;
import app.task.model.TaskState;
import app.util.TextHelper;

import com.alibaba.fastjson.JSONObject;
import com.yjhb.android.feibang.R;
import com.zx.core.code.entity.ManagerTask;

public class TaskFailListAdapter extends BaseRecyclerAdapter {
    public TaskFailListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_task_fail_item_layout;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view) {
        return new TaskFailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        TaskFailViewHolder taskFailViewHolder = (TaskFailViewHolder) viewHolder;
        ManagerTask managerTask = (ManagerTask) this.data.get(i);
        taskFailViewHolder.nameText.setText(managerTask.getTask().getName());
        // Money is shown between full-width brackets with a suffix appended, so money 5 gives
        // （5元）.
        taskFailViewHolder.moneyText.setText(TextHelper.stringToBuilder("（").append(managerTask.getTask().getMoney()).append("元）").toString());
        taskFailViewHolder.idText.setText(TextHelper.stringToBuilder("悬赏ID：").append(managerTask.getTask().getId()).toString());
        // Stays empty unless a violation branch below assigns tip text; even an empty value is
        // still written to tipsText.
        CharSequence str = "";
        // States other than the two handled cases change nothing here, so the holder keeps
        // whatever visibility and button texts its previous bind left.
        switch (TaskState.getState(managerTask.getTask().getState().intValue())) {
            case TASK_STATE_VIOLATION:
                taskFailViewHolder.complaintContainer.setVisibility(View.VISIBLE);
                taskFailViewHolder.rejectReasonText.setText(managerTask.getTask().getRejectReason());
                taskFailViewHolder.rejectReasonText.setVisibility(View.VISIBLE);
                taskFailViewHolder.auditButton.setBackgroundResource(R.drawable.selector_mine_task_button2);
                taskFailViewHolder.auditButton.setVisibility(View.VISIBLE);
                taskFailViewHolder.stopButton.setVisibility(View.GONE);
                taskFailViewHolder.deleteButton.setVisibility(View.GONE);
                // A null or empty reason becomes "", and this value overwrites the text set on
                // rejectReasonText earlier in this branch.
                String nilToEmpty = TextUtils.isEmpty(managerTask.getTask().getRejectReason()) ? "" : managerTask.getTask().getRejectReason();
                taskFailViewHolder.auditButton.setText(TextHelper.stringToBuilder("待审核(").append(managerTask.getWaitAuditCount()).append(")").toString());
                taskFailViewHolder.rejectReasonText.setText(nilToEmpty);
                taskFailViewHolder.tipsText.setVisibility(View.VISIBLE);
                // LinkMovementMethod lets the clickable spans built below respond to taps.
                taskFailViewHolder.tipsText.setMovementMethod(LinkMovementMethod.getInstance());
                // If a complaint is permitted, the tip gets a clickable keyword handled by
                // FeedbackClickListener; otherwise an existing freeze complaint picks one of two
                // fixed texts; with neither, tipsText is hidden.
                if (managerTask.isPermitIllegalDownComplaint()) {
                    // Each AppUtils call wraps the previous result: the keyword gets a click
                    // target, then 1.2x size, then a colour, and finally the character "1" is
                    // coloured separately.
                    str = AppUtils.applyForegroundColorToKeywords(AppUtils.applyForegroundColorToKeywords(AppUtils.applyRelativeSizeSpans(AppUtils.createClickableText("违规下架，24小时后清算；若对违规下架原因有异议，可点此反馈，每个任务最多反馈1次。", new FeedbackClickListener(this, taskFailViewHolder, i, managerTask), "点此反馈"), 1.2f, "点此反馈"), Color.parseColor("#5DB1FD"), "点此反馈"), Color.parseColor("#F1344C"), "1");
                } else if (managerTask.getTaskFreezeComplaint() != null) {
                    JSONObject taskFreezeComplaint = managerTask.getTaskFreezeComplaint();
                    int intValue = taskFreezeComplaint.getIntValue("status");
                    // Only statuses 1, 2 and 3 set text; any other status leaves str empty while
                    // tipsText stays visible, so status 0 shows a blank tip.
                    if (intValue == 1 || intValue == 2 || intValue == 3) {
                        // A non-null auditReason adds a clickable keyword handled by
                        // FeedbackTextClickListener; a null one gives plain text with no link.
                        if (taskFreezeComplaint.getString("auditReason") != null) {
                            str = AppUtils.applyForegroundColorToKeywords(AppUtils.createClickableText("违规下架，24小时后清算；您对于违规下架的反馈已提交，请耐心等待反馈结果（查看反馈）。", new FeedbackTextClickListener(this, taskFailViewHolder, i, managerTask), "查看反馈"), Color.parseColor("#5DB1FD"), "查看反馈");
                        } else {
                            str = "违规下架，24小时后清算；您对于违规下架的反馈已提交，请耐心等待反馈结果。";
                        }
                    }
                } else {
                    taskFailViewHolder.tipsText.setVisibility(View.GONE);
                }
                // Written even when tipsText was hidden above, which clears any text left on a
                // recycled holder.
                taskFailViewHolder.tipsText.setText(str);
                break;
            case TASK_STATE_OFF:
                taskFailViewHolder.complaintContainer.setVisibility(View.GONE);
                taskFailViewHolder.rejectReasonText.setText(TextHelper.stringToBuilder("下架时间:").append(managerTask.getTask().getDownTime()).toString());
                taskFailViewHolder.stopButton.setVisibility(View.VISIBLE);
                taskFailViewHolder.deleteButton.setVisibility(View.VISIBLE);
                // INVISIBLE, unlike GONE, keeps the audit button's space in the layout, and its
                // text is still refreshed.
                taskFailViewHolder.auditButton.setVisibility(View.INVISIBLE);
                taskFailViewHolder.auditButton.setText(TextHelper.stringToBuilder("待审核(").append(managerTask.getWaitAuditCount()).append(")").toString());
                taskFailViewHolder.auditButton.setBackgroundResource(R.drawable.selector_mine_task_button2);
                break;
        }
        // New listeners are made on every bind so each captures this row's position; the detail
        // button is given the task itself instead.
        taskFailViewHolder.auditButton.setOnClickListener(new CheckClickListener2(this, i));
        taskFailViewHolder.stopButton.setOnClickListener(new EditItemClickListener(this, i));
        taskFailViewHolder.deleteButton.setOnClickListener(new DeleteClickListener2(this, i));
        taskFailViewHolder.detailButton.setOnClickListener(new CopyTaskIdTextClickListener(this, managerTask));
    }

    public class TaskFailViewHolder extends RecyclerView.ViewHolder {
        public TextView auditButton;
        public TextView deleteButton;
        public TextView detailButton;
        public TextView idText;
        public TextView moneyText;
        public TextView nameText;
        public TextView rejectReasonText;
        public TextView stopButton;
        public TextView tipsText;

        public View complaintContainer;

        public TaskFailViewHolder(View view) {
            super(view);
            this.nameText = view.findViewById(R.id.name);
            this.moneyText = view.findViewById(R.id.money);
            this.rejectReasonText = view.findViewById(R.id.reason);
            this.auditButton = view.findViewById(R.id.audit_btn);
            this.stopButton = view.findViewById(R.id.stop);
            this.deleteButton = view.findViewById(R.id.delete);
            this.tipsText = view.findViewById(R.id.tips_tv);
            this.complaintContainer = view.findViewById(R.id.complaint_container);
            this.detailButton = view.findViewById(R.id.detail_btn);
            this.idText = view.findViewById(R.id.id_tv);
        }
    }
}
