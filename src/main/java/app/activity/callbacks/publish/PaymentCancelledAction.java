/*
 * Kotlin callback run when a payment is cancelled on the step settings screen; it shows a
 * cancelled-payment toast and leaves the task and screen as they are.
 */
package app.activity.callbacks.publish;

import com.zx.core.code.activity.publishtask.StepSettingActivity;

import app.net.core.AppUtils;

import java.util.Objects;

public final class PaymentCancelledAction implements kotlin.jvm.functions.Function0 {
    public final StepSettingActivity activity;

    @Override
    public final Object invoke() {
        // Throws NullPointerException at once if the action was built without an activity.
        Objects.requireNonNull(this.activity);
        AppUtils.showInfoToastBottom("支付已取消");
        return null;
    }
    
    public PaymentCancelledAction(final StepSettingActivity activity) {
        this.activity = activity;
    }
}
