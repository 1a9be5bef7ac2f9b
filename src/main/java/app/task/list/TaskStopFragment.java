/*
 * Shows tasks in the stopped state and turns each row action into its flow: topping, refresh
 * confirmation, red packets, paid price or quantity changes, the fast dialog, refresh packages,
 * timers and remarks. Most flows hand their result to a small callback holding this fragment and
 * the task. When a display or topping success hint comes back, it posts update requests on the
 * EventBus for both the stopped and the displayed lists.
 */
package app.task.list;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.yjhb.android.feibang.R;
import com.zx.core.code.activity.ManagerCenterActivity;
import com.zx.core.code.activity.RefreshPackageActivity;
import com.zx.core.code.dialog.AA_MainPageToppingDialog;
import com.zx.core.code.entity.ManagerTask;
import com.zx.core.code.v2.activity.V2ToppingPackageActivity;

import app.base.BaseRecyclerAdapter;
import app.dialog.RemarkDialog;
import app.dialog2.ConfirmDialog;
import app.model.enums.VipPackageType;
import app.helper.AppHelper;
import app.helper.KeyValue;
import app.net.core.AppUtils;
import app.task.model.TaskState;
import app.taskmanage.ui.TaskManageTipsAdapter;

public class TaskStopFragment extends ManagerTaskListFragment2<BaseRecyclerAdapter> {

    @Override
    public CharSequence getTitle() {
        return TaskState.TASK_STATE_STOP.getStateStr();
    }

    @Override
    public CharSequence getTipsText() {
        return null;
    }

    @Override
    public void onActionSuccess(String hint, String tag) {
        super.onActionSuccess(hint, tag);
        // 更新上架，或置顶
        if(
                AppUtils.getStringResource(R.string.hint_task_display_success)
                .equals(hint) ||
                AppUtils.getStringResource(R.string.hint_task_top_success)
                .equals(hint)
        ) {
            // The hint text is matched against the two string resources, so any change to their
            // wording or to the hint passed in stops these posts. Both the stopped and the
            // displayed lists are asked to update.
            org.greenrobot.eventbus.EventBus.getDefault().post(new KeyValue(
                    "REQUEST_UPDATE_DATA_TASK_MANAGER_LIST",
                    TaskState.TASK_STATE_STOP
            ));
            org.greenrobot.eventbus.EventBus.getDefault().post(new KeyValue(
                    "REQUEST_UPDATE_DATA_TASK_MANAGER_LIST",
                    TaskState.TASK_STATE_DISPLAY
            ));
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        setHeaderVisible(true);
    }

    @Override
    public BaseRecyclerAdapter createAdapter() {
        return new TaskManageTipsAdapter(getContext());
    }

    @Override
    public Integer getTaskState() {
        return TaskState.TASK_STATE_STOP.getState();
    }

    @Override
    public void onItemClick(int position, Object item) {
        // selectedPosition is set before ManagerCenterActivity starts; position must index
        // dataList, and the task id and this list's state go as the taskId and state extras.
        selectedPosition = position;
        Intent intent = new Intent(getContext(), ManagerCenterActivity.class);
        intent.putExtra("state", getTaskState());
        intent.putExtra("taskId", dataList.get(position).getTask().getId());
        startActivity(intent);
    }

    @Override
    public void onItemAction(View v, String action, int position, Object item) {
        // The superclass handles the action first; an action not matched below gets nothing more.
        super.onItemAction(v, action, position, item);
            final ManagerTask task = (ManagerTask) item;
            if(action.equals("top")){
                // getContext() must be an Activity here, or the cast throws.
                AA_MainPageToppingDialog dialog = new AA_MainPageToppingDialog((Activity) getContext());
                dialog.setOnClickListener(new ToppingTimeClickListener(this, dialog, task));
                dialog.show();

            } else if(action.equals("refresh")){
                // AppUtils builds the refresh ConfirmDialog; its listener is a
                // TaskDeleteDialogListener holding this fragment, the dialog and the task.
                final ConfirmDialog dialog = AppUtils.createRefreshDialog(getContext());
                dialog.listener = new TaskDeleteDialogListener(this, dialog, task);
                dialog.show();
            } else if(action.equals("redpack")){
                AppUtils.startActivityOfClass(getContext(), V2ToppingPackageActivity.class);
            } else if(action.equals("addmoney")){
                // addmoney and count load the same two package types, price and quantity, and
                // differ only in the callback: PayInfoFallbackCallback here, PayInfoCallback for
                // count.
                progressDialog.loadWaitPayList(
                        new VipPackageType[]{
                                VipPackageType.TASK_PRICE,
                                VipPackageType.TASK_QUANTITY
                        },
                        new PayInfoFallbackCallback(this, task)
                );
            } else if(action.equals("count")){
                progressDialog.loadWaitPayList(
                        new VipPackageType[]{
                                VipPackageType.TASK_PRICE,
                                VipPackageType.TASK_QUANTITY
                        },
                        new PayInfoCallback(this, task)
                );
            } else if(action.equals("fast")){
                // AppUtils receives the task and a DialogShowCallback holding this fragment and
                // the task.
                AppUtils.createFastDialog(
                        getContext(), task,
                        new DialogShowCallback(this, task)
                );
            } else if(action.equals("refresh_package")) {
                startActivity(new Intent(getContext(), RefreshPackageActivity.class));
            } else if(action.equals("timer_recommend")) {
                // 定时刷新推荐
                AppHelper.openTimerList(getContext(), task.getTask().getId(), 1);
            } else if(action.equals("auto_refresh")) {
                // Same timer list as timer_recommend, opened with 2 instead of 1 as the last
                // argument.
                AppHelper.openTimerList(getContext(), task.getTask().getId(), 2);
            } else if(action.equals("task_remark")) {
                // RemarkDialog starts from the task's current tasker remark, and
                // TaskReasonCallback receives this fragment and the task.
                new RemarkDialog(this, task.getTaskerRemark(),
                        new TaskReasonCallback(this, task)).show();
            }
    }
}
