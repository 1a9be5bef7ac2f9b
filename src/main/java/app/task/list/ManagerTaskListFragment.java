/*
 * Lists the tasks a publisher currently has on display and routes each row action to a dialog, a
 * purchase screen or a presenter call. Tapping an item opens ManagerCenterActivity with state 1
 * and the task id, and pull-to-refresh reloads page 1. onItemAction dispatches row actions by
 * string, mostly through small listener and callback objects that hold this fragment and the
 * tapped ManagerTask. After some actions succeed, EventBus events ask the user data and the
 * stopped and displayed task lists to reload.
 */
package app.task.list;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.zx.core.code.activity.ManagerCenterActivity;
import com.zx.core.code.activity.RefreshPackageActivity;
import com.zx.core.code.dialog.AA_MainPageToppingDialog;
import com.zx.core.code.entity.ManagerTask;
import com.zx.core.code.v2.activity.TaskReportFeedbackActivity;
import com.zx.core.code.v2.activity.V2ToppingPackageActivity;

import java.util.ArrayList;

import app.net.callback.ResultCallback;
import app.base.BaseRecyclerAdapter;
import app.net.core.AppUtils;
import app.taskmanage.ui.TaskManageTipsAdapter;
import app.task.model.TaskState;
import app.dialog2.ConfirmDialog;
import app.helper.AppHelper;
import app.helper.KeyValue;
import app.dialog.TopPositionDialog;
import app.model.enums.VipPackageType;
import app.util.TextHelper;

public class ManagerTaskListFragment extends ManagerTaskListFragment2<BaseRecyclerAdapter> {
    public static final int DEFAULT_TYPE = 0;

    @Override public void onItemClick(int position, Object item) {
        // Stored in the base-class field before leaving the screen. The task id comes from
        // dataList at this index, not from item, so both must refer to the same row.
        selectedPosition = position;
        Intent intent = new Intent(getContext(), ManagerCenterActivity.class);
        intent.putExtra("state", getTaskState());
        intent.putExtra("taskId", dataList.get(position).getTask().getId());
        startActivity(intent);
    }

    @Override public void onRefresh() {
        // Refresh asks for page 1 with type 25, so the list starts again from its first page.
        loadData(25, 1);
    }

    @Override public void initViews() {
        super.initViews();
        // Runs after super.initViews() so the layout already exists and this setting is the last
        // one applied.
        smartRefreshLayout.setEnabled(true);
    }

    @Override public void onActionSuccess(String action, String msg) {
        super.onActionSuccess(action, msg);
        // Actions are matched against string resources, read here through two different helpers. A
        // match posts an event asking for the user data to be reloaded.
        if (action.equals(getString(2131820907)) || action.equals(AppUtils.getStringResource(2131820913))) {
            TextHelper.postEvent("REQUEST_USER_UPDATE", null, org.greenrobot.eventbus.EventBus.getDefault());
        }
        if (AppUtils.getStringResource(2131820910).equals(action)
            || AppUtils.getStringResource(2131820908).equals(action)) {
            // One event per state, so the stopped list and the displayed list each reload.
            org.greenrobot.eventbus.EventBus.getDefault().post(new KeyValue("REQUEST_UPDATE_DATA_TASK_MANAGER_LIST", TaskState.TASK_STATE_STOP));
            org.greenrobot.eventbus.EventBus.getDefault().post(new KeyValue("REQUEST_UPDATE_DATA_TASK_MANAGER_LIST", TaskState.TASK_STATE_DISPLAY));
        }
    }

    @Override public BaseRecyclerAdapter createAdapter() {
        return new TaskManageTipsAdapter(getContext());
    }

    @Override public CharSequence getTitle() {
        return "展示中";
    }

    /**
     * This 1 is also the "state" extra that onItemClick passes to the detail screen.
     */
    @Override public Integer getTaskState() {
        return 1;
    }

    @Override public CharSequence getTipsText() {
        return "使用置顶和刷新，获得更多浏览曝光量";
    }

    @Override public void onItemAction(View view, String action, int position, Object item) {
        super.onItemAction(view, action, position, item);
        ManagerTask task = (ManagerTask) item;
        // Each action string starts at most one flow; an unknown action does nothing beyond the
        // base handling above.
        if (action.equals("top")) {
            AA_MainPageToppingDialog dlg = new AA_MainPageToppingDialog(getActivity());
            dlg.setOnClickListener(new TimeInputDialogListener(this, dlg, task));
            dlg.show();
        } else if (action.equals("refresh")) {
            ConfirmDialog dlg = AppUtils.createRefreshDialog(getContext());
            dlg.listener = new RestoreTaskListener(this, dlg, task);
            dlg.show();
        } else if (action.equals("redpack")) {
            AppUtils.startActivityOfClass(getContext(), V2ToppingPackageActivity.class);
        } else if (action.equals("addmoney")) {
            // "addmoney" and "count" load the same two package types and differ only in the
            // callback that receives the result.
            progressDialog.loadWaitPayList(new VipPackageType[] { VipPackageType.TASK_PRICE, VipPackageType.TASK_QUANTITY }, new JsonRetryCallback(this, task));
        } else if (action.equals("count")) {
            progressDialog.loadWaitPayList(new VipPackageType[] { VipPackageType.TASK_PRICE, VipPackageType.TASK_QUANTITY }, new JsonResultCallback(this, task));
        } else if (action.equals("fast")) {
            AppUtils.createFastDialog(getContext(), task, new AuditAction(task));
        } else if (action.equals("refresh_package")) {
            startActivity(new Intent(getContext(), RefreshPackageActivity.class));
        } else if (action.equals("timer_recommend")) {
            AppHelper.openTimerList(getContext(), task.getTask().getId(), 1);
        } else if (action.equals("auto_refresh")) {
            AppHelper.openTimerList(getContext(), task.getTask().getId(), 2);
        } else if (action.equals("taskTop")) {
            // The flag and callback depend on getManageTopTime. Empty or null gives false with
            // SetTopCallback; anything else gives true with CancelTopCallback.
            if (TextUtils.isEmpty(task.getTask().getManageTopTime())) {
                new TopPositionDialog(this, task.getTask().getName(), false, task.getTaskerRemark(), new SetTopCallback(this, task)).show();
            } else {
                new TopPositionDialog(this, task.getTask().getName(), true, task.getTaskerRemark(), new CancelTopCallback(this, task)).show();
            }
        } else if (action.equals("report_feedback")) {
            Intent intent = new Intent(getActivity(), TaskReportFeedbackActivity.class);
            intent.putExtra("taskId", task.getTask().getId());
            startActivity(intent);
        }
    }

    /** The fast-audit confirm dialog, once made, is shown with its listener (AuditTaskListener). */
    public class AuditAction implements ResultCallback {
        public final ManagerTask task;

        public AuditAction(ManagerTask task) {
            this.task = task;
        }

        /**
         * Gives code that holds only this callback a way back to the enclosing fragment.
         */
        public ManagerTaskListFragment getOuter() {
            return ManagerTaskListFragment.this;
        }

        /**
         * The result must be a ConfirmDialog or the cast throws. The listener is attached before
         * show() so no button press reaches the dialog without it.
         */
        @Override public void onResult(Object data) {
            ConfirmDialog dialog = (ConfirmDialog) data;
            dialog.listener = new AuditTaskListener(this, dialog);
            dialog.show();
        }
    }

    @Override public void onFailure(int statusCode, String errorMsg) {
        super.onFailure(statusCode, errorMsg);
        // 1111: no refresh packages left, send the user to buy more
        if (statusCode == 1111) {
            AppUtils.showInfoToastBottom("刷新包次数不足，请先购买！");
            startActivity(new Intent(getContext(), RefreshPackageActivity.class));
        }
    }

    /**
     * Overridden with an empty body, so list changes trigger no extra work in this subclass.
     */
    @Override public void onDataChanged(ArrayList list) {
    }
}
