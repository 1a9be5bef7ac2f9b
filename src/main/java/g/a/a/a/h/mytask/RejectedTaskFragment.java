/*
 * Shows the user's rejected task orders and offers resubmit, report and reason-detail actions on
 * each row. Loading asks TaskPresenter for orders with the fail status, and tapping a row opens
 * the task details. Each row button either opens a ConfirmDialog whose listener continues the
 * flow, or opens NoPassDetailActivity with the rejection reason and images.
 */
package g.a.a.a.h.mytask;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;

import com.zx.core.code.activity.NoPassDetailActivity;
import com.zx.core.code.entity.FailDetail;
import com.zx.core.code.entity.MyTask;

import app.net.core.AppUtils;
import app.task.model.TaskStatus;
import app.dialog2.ConfirmDialog;
import app.task3.TaskPresenter;
import app.helper.AppHelper;

public class RejectedTaskFragment extends MyTaskListFragment {
    public static final int DEFAULT_INDEX = 0;

    @Override public CharSequence getTitle() {
        return "未通过";
    }

    @Override public void onItemClick(int position, Object item) {
        MyTask order = (MyTask) item;
        AppHelper.openTaskDetails(getContext(), order.getTaskId(), null);
    }

    /**
     * The status is fixed to TASK_STATUS_FAIL; type and page are passed through unchanged.
     */
    @Override public void loadData(int type, int page) {
        ((TaskPresenter) presenter).loadOrderList(TaskStatus.TASK_STATUS_FAIL.getStatus(), type, page);
    }

    @Override public void onItemAction(View view, String action, int position, Object item) {
        super.onItemAction(view, action, position, item);
        MyTask task = (MyTask) item;
        if (action.equals("btn1")) {
            // Remaining tries are 2 minus the submit counter. With a counter of 0 the text starts
            // with 您还有2, so the number sits at index 3.
            final String text = "您还有" + (2 - task.getSubmitCounter()) + "次重新提交的机会，请谨慎修改！！！";
            final ConfirmDialog dialog = new ConfirmDialog(getContext());
            // The range 3 to 4 colors exactly one character, the count, as long as it is a single
            // digit.
            SpannableStringBuilder style = AppUtils.applyColorSpan(text, 3, 4, AppUtils.getPrimaryColor());
            dialog.contentTv.setText(style);
            dialog.titleTv.setText("提示");
            dialog.contentTv.setGravity(Gravity.CENTER);
            // The continue label goes on the negative button and the reconsider label on the
            // positive one. TaskDetailsListener receives whichever is pressed.
            dialog.negativeBtn.setText("继续");
            dialog.positiveBtn.setText("我再想想");
            dialog.listener = new TaskDetailsListener(this, dialog, task);
            dialog.show();
        } else if (action.equals("btn2")) {
            final ConfirmDialog dialog = new ConfirmDialog(getContext());
            dialog.titleTv.setText("提示");
            final String text = "若任务不通过，可根据原因先与悬赏主沟通，再重新提交任务。\n一旦举报败诉，任务无法再重新提交审核。若存在恶意举报，直接封号。\n确定举报？";
            final String term = "确定举报？";
            // The colored range is found by searching for the closing question, so it stays
            // correct if the text before it changes. The term must appear in text, or begin is -1.
            int begin = text.indexOf(term);
            int end = begin + term.length();
            SpannableStringBuilder style = AppUtils.applyColorSpan(text, begin, end, AppUtils.getPrimaryColor());
            dialog.contentTv.setText(style);
            dialog.contentTv.setGravity(Gravity.CENTER);
            dialog.negativeBtn.setText("确定");
            dialog.listener = new TipOffDialogListener(this, dialog, task);
            dialog.show();
        } else if (action.equals("lookDetail")) {
            FailDetail detail = new FailDetail();
            // The rejection reason and images are copied into a new FailDetail and sent as a
            // single extra named failDetail.
            detail.setRejectReason(task.getRejectReason());
            detail.setRejectReasonImg(task.getRejectImgs());
            Intent intent = new Intent(getContext(), NoPassDetailActivity.class);
            intent.putExtra("failDetail", detail);
            startActivity(intent);
        }
    }
}
