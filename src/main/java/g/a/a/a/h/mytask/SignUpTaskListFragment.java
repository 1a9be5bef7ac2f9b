/*
 * Tab for taken (signed-up) orders, whose actions depend on each order's state. btn1 on a
 * timed-out order opens its details; otherwise it asks for confirmation before cancelling the
 * sign-up. btn2 on a timed-out order asks before deleting the record, and on a taken order opens
 * its details. The presenter reports success through onSuccess, where two specific messages
 * trigger a reload of the current page.
 */
package g.a.a.a.h.mytask;

import android.view.View;

import com.zx.core.code.entity.MyTask;

import app.dialog2.ConfirmDialog;
import app.task.model.TaskStatus;
import app.task3.TaskPresenter;
import app.helper.AppHelper;

public class SignUpTaskListFragment extends MyTaskListFragment {

    @Override
    public void loadData(int pageSize, int page) {

        ((TaskPresenter) presenter).loadOrderList(TaskStatus.TASK_STATUS_TAKE.getStatus(), pageSize, page);
    }


    @Override
    public void onItemAction(View v, String action, int position, Object data) {
        super.onItemAction(v, action, position, data);

        final MyTask task = (MyTask) data;


        if (action.equals("btn1")) {

            //已超时
            if (TaskStatus.getStatus(task.getState()) == TaskStatus.TASK_STATUS_TIMEOUT) {

                AppHelper.openTaskDetails(getContext(), task.getTaskId(), null);

            } else {

                // Option index 2 sends the cancel request for this order's id; any option closes
                // the dialog.
                final ConfirmDialog dialog1 = new ConfirmDialog(getContext());
                dialog1.contentTv.setText("确定取消报名？");
                dialog1.titleTv.setText("提示");
                dialog1.listener = new ConfirmDialog.OptionSelectListener() {
                    @Override
                    public void onOptionSelected(int index) {

                        if (index == 2) {
                            ((TaskPresenter) presenter).cancelSignUp(task.getId());
                        }
                        dialog1.dismiss();
                    }
                };

                dialog1.show();
            }


        } else if (action.equals("btn2")) {

            // The two checks are separate, so for btn2 a state that is neither timed out nor taken
            // does nothing.
            if (TaskStatus.TASK_STATUS_TIMEOUT == TaskStatus.getStatus(task.getState())) {

                final ConfirmDialog dialog1 = new ConfirmDialog(getContext());
                dialog1.contentTv.setText("确定删除记录？");
                dialog1.titleTv.setText("提示");
                dialog1.listener = new ConfirmDialog.OptionSelectListener() {
                    @Override
                    public void onOptionSelected(int index) {

                        if (index == 2) {
                            ((TaskPresenter) presenter).deleteOrder(task.getId());
                        }
                        dialog1.dismiss();

                    }
                };

                dialog1.show();
            }

            //已报名
            if (TaskStatus.TASK_STATUS_TAKE == TaskStatus.getStatus(task.getState())) {

                AppHelper.openTaskDetails(getActivity(), task.getTaskId(), null);
            }
        }
    }



    @Override
    public void onSuccess(String msg) {
        super.onSuccess(msg);

        // Only these exact message texts, for a cancelled sign-up or a successful delete, reload
        // the list, and both keep the current pageIndex; any other message only shows the toast.
        if (msg.equals("报名已取消")) {

            loadData(25, pageIndex);
        }

        if (msg.equals("删除成功！")) {

            loadData(25, pageIndex);
        }
    }

    @Override
    public CharSequence getTipsText() {
        return "仅保留最近7天记录";
    }

    @Override
    public CharSequence getTitle() {
        return "进行中";
    }

}
