/*
 * Shows the list of tasks in the off state, with a header, a TaskFailListAdapter and a tips line.
 * Tapping a row opens ManagerCenterActivity for that task. The eEdit action first checks the
 * ID-card requirement through an AuthChecker, and delete asks for confirmation before the
 * presenter deletes the task. Title and state value both come from TaskState.TASK_STATE_OFF.
 */
package app.task.list;

import android.content.Intent;
import android.view.View;

import com.zx.core.code.activity.ManagerCenterActivity;
import com.zx.core.code.entity.ManagerTask;

import app.base.BaseRecyclerAdapter;
import app.dialog2.ConfirmDialog;
import app.oaid.AuthChecker;
import app.task.model.TaskState;
import app.taskmanage.ui.TaskFailListAdapter;
import task.manage.TaskManagePresenter;
import task.manage.TaskManageView;

public class TaskOffFragment extends ManagerTaskListFragment2<BaseRecyclerAdapter> implements TaskManageView {

    public static final int ZERO_VALUE = 0;

    @Override
    public CharSequence getTitle() {
        return TaskState.TASK_STATE_OFF.getStateStr();
    }

    @Override
    public void initViews() {
        super.initViews();
        setHeaderVisible(true);
    }

    @Override
    public BaseRecyclerAdapter createAdapter() {
        return new TaskFailListAdapter(getContext());
    }

    @Override
    public Integer getTaskState() {
        return TaskState.TASK_STATE_OFF.getState();
    }

    @Override
    public void onItemClick(int position, Object item) {
        // selectedPosition is set before the activity starts; position must be a valid index into
        // dataList, whose task id goes out as the taskId extra with this list's state.
        selectedPosition = position;
        Intent intent = new Intent(getContext(), ManagerCenterActivity.class);
        intent.putExtra("state", getTaskState());
        intent.putExtra("taskId", dataList.get(position).getTask().getId());
        startActivity(intent);
    }

    @Override
    public CharSequence getTipsText() {
        return "仅保留展示最近90天内下架项目";
    }

    @Override
    public void onItemAction(View v, String action, int position, Object item) {
        // The superclass handles the action first; actions other than eEdit and delete get nothing
        // more here.
        super.onItemAction(v, action, position, item);
        final ManagerTask managerTask = (ManagerTask) item;
        if(action.equals("eEdit")) {
            // The same checker instance is handed to the ViolationTaskDialogResultCallback along
            // with this fragment and the task.
            AuthChecker dialog2 = new AuthChecker(getActivity());
            dialog2.checkIdCardRequirement(
                    new ViolationTaskDialogResultCallback(
                            this, dialog2, managerTask
                    )
            );
        } else if(action.equals("delete")) {
            final ConfirmDialog dialog = new ConfirmDialog(getContext());
            dialog.titleTv.setText("提示");
            dialog.contentTv.setText("确定删除？");
            dialog.negativeBtn.setText("确定");
            dialog.positiveBtn.setText("取消");
            dialog.listener = new ConfirmDialog.OptionSelectListener() {
                @Override
                public void onOptionSelected(int option) {
                    // The dialog closes for every option, but the task is deleted only when option
                    // is 2.
                    dialog.dismiss();
                    if(option == 2) {
                        ((TaskManagePresenter) presenter).
                                deleteDownload(managerTask.getTask().getId());
                    }
                }
            };
            dialog.show();
        }
    }
}
