/*
 * Confirm action of the deposit payment dialog on the step settings screen: it shows the loading
 * dialog, sends the payment entity to the credit-money payment call through the task upload
 * presenter, and closes the payment dialog.
 */
package app.activity.callbacks.publish;

import com.zx.core.code.activity.publishtask.StepSettingActivity;
import com.zx.core.code.entity.PayEntity;
import com.zx.core.code.mvp.ServiceApi;

import app.dialog.PayDialog;
import app.taskupload.TaskUploadPresenter;
import app.taskupload.UploadInfoCallback;
import app.net.core.AppUtils;

public final class CreditPayConfirmAction implements kotlin.jvm.functions.Function2 {
    public final StepSettingActivity activity;

    @Override
    public final Object invoke(final Object p0, final Object p1) {
        final StepSettingActivity activity = this.activity;
        final PayDialog payDialog = (PayDialog)p0;
        final PayEntity payEntity = (PayEntity)p1;
        activity.loadingDialog.show();
        final TaskUploadPresenter taskUploadPresenter = (TaskUploadPresenter)activity.presenter;
        final Object api = taskUploadPresenter.api;
        // With no api object the request is skipped, but the payment dialog still closes.
        if (api != null) {
            // The call's result goes to an UploadInfoCallback built around the same presenter.
            AppUtils.subscribeBitmapAsync(((ServiceApi)api).payCreditMoney(payEntity), new UploadInfoCallback(taskUploadPresenter));
        }
        payDialog.dismiss();
        return null;
    }
    
    public CreditPayConfirmAction(final StepSettingActivity activity) {
        this.activity = activity;
    }
}
