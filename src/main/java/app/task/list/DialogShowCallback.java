/*
 * Receives a ConfirmDialog as an asynchronous result, attaches a FastCheckDialogListener bound to
 * the stop fragment and task, and shows the dialog.
 */
package app.task.list;

import com.zx.core.code.entity.ManagerTask;

import app.dialog2.ConfirmDialog;
import app.net.callback.ResultCallback;

import java.util.Objects;

public final class DialogShowCallback implements ResultCallback {

    public final /* synthetic */ TaskStopFragment presenter;
    public final /* synthetic */ ManagerTask task;

    public DialogShowCallback(TaskStopFragment stopFragment, ManagerTask managerTask) {
        this.presenter = stopFragment;
        this.task = managerTask;
    }

    /**
     * The listener is assigned before show(), so it is already in place once the dialog is visible
     * and its options can be picked. The result is cast directly, so any other type throws
     * ClassCastException.
     */
    @Override
    public final void onResult(Object result) {
        TaskStopFragment stopFragment = this.presenter;
        ManagerTask managerTask = this.task;
        ConfirmDialog confirmDialog = (ConfirmDialog) result;
        Objects.requireNonNull(stopFragment);
        confirmDialog.listener = new FastCheckDialogListener(stopFragment, confirmDialog, managerTask);
        confirmDialog.show();
    }
}
