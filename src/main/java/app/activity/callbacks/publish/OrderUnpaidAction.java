/*
 * Kotlin callback that tells the user with a toast that the order was left unpaid, then runs the
 * step settings screen's onSuccess, the same ending used after a task is published.
 */
package app.activity.callbacks.publish;

import com.zx.core.code.activity.publishtask.StepSettingActivity;

import app.net.core.AppUtils;

import java.util.Objects;

public final class OrderUnpaidAction implements kotlin.jvm.functions.Function0 {
    public final StepSettingActivity activity;

    @Override
    public final Object invoke() {
        final StepSettingActivity activity = this.activity;
        Objects.requireNonNull(activity);
        AppUtils.showDarkToastBottom("订单已未支付");
        activity.onSuccess();
        return null;
    }
    
    public OrderUnpaidAction(final StepSettingActivity activity) {
        this.activity = activity;
    }
}
