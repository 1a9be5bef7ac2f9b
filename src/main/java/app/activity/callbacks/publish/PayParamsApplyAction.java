/*
 * Payment-dialog action that copies the chosen payment parameters from the PayEntity onto the task
 * being built, saves the task through the task upload presenter and closes the dialog.
 */
package app.activity.callbacks.publish;

import com.zx.core.code.activity.publishtask.StepSettingActivity;
import com.zx.core.code.entity.PayEntity;

import app.dialog.PayDialog;
import app.taskupload.TaskUploadPresenter;

public final class PayParamsApplyAction implements kotlin.jvm.functions.Function2 {
    public final StepSettingActivity activity;

    @Override
    public final Object invoke(final Object p0, final Object p1) {
        final StepSettingActivity activity = this.activity;
        final PayDialog payDialog = (PayDialog)p0;
        final PayEntity payEntity = (PayEntity)p1;
        // All five fields are set before saveTask so the saved task carries them: app id, balance
        // amount, web pay, third-party trade type and business params.
        activity.addTask.setAppId(payEntity.getAppId());
        activity.addTask.setBalancePayMoney(payEntity.getBalancePayMoney());
        activity.addTask.setWebPay(payEntity.getWebPay());
        activity.addTask.setTripartiteTradeType(payEntity.getTripartiteTradeType());
        activity.addTask.setBusinessParams(payEntity.getBusinessParams());
        ((TaskUploadPresenter)activity.presenter).saveTask(activity.addTask, false);
        // The dialog closes only after the save call has been issued.
        payDialog.dismiss();
        return null;
    }
    
    public PayParamsApplyAction(final StepSettingActivity activity) {
        this.activity = activity;
    }
}
