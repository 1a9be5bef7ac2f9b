/*
 * Confirms a change to the task's SDK status from the manager center. Every click dismisses the
 * dialog. Only code 2 shows the loading dialog and, when the presenter has a service, sends
 * changeSdkStatus with the stored enabled flag. The reply goes through ResultForwardCallback to an
 * inner callback that cancels the loading dialog.
 */
package app.activity.callbacks;

import android.app.Dialog;

import app.base.BaseDialog;
import app.mvp.check.ResultForwardCallback;
import app.mvp.check.TaskDetailPresenter;
import app.net.callback.ResultCallback;
import app.net.core.AppUtils;
import com.zx.core.code.activity.ManagerCenterActivity;
import com.zx.core.code.mvp.ServiceApi;

public class SdkStatusDialogListener implements BaseDialog.DialogClickListener{
    public final ManagerCenterActivity activity;
    public final boolean enabled;

    public SdkStatusDialogListener(ManagerCenterActivity activity, boolean enabled) {
        this.activity = activity;
        this.enabled = enabled;
    }

    @Override
    public void onClick(Dialog dialog, int which) {
        dialog.dismiss();
        if(which == 2) {
            if(activity.loadingDialog != null)
                activity.loadingDialog.show();
            TaskDetailPresenter presenter = (TaskDetailPresenter) activity.presenter;
            ResultCallback callback = new ResultCallback() {
                @Override
                public void onResult(Object result) {
                    // A null result means success and triggers onInitData to reload; a non-null
                    // string is an error message shown as a toast.
                    String errorMsg = (String) result;
                    activity.loadingDialog.cancel();
                    if(errorMsg != null)
                        AppUtils.showInfoToastBottom(errorMsg);
                    else
                        activity.onInitData();
                }
            };
            Object service = presenter.service;
            if (service != null) {
                AppUtils.subscribeBitmapAsync(((ServiceApi) service).changeSdkStatus(activity.taskId, enabled), new ResultForwardCallback(presenter, callback));
            }
        }
    }
}
