/*
 * Runs after a refresh package purchase succeeds. It posts a KeyValue with key REQUEST_USER_UPDATE
 * and a null value on the default EventBus, then shows a bottom info toast.
 */
package app.activity.callbacks;

import app.helper.KeyValue;
import app.net.core.AppUtils;
import com.zx.core.code.activity.RefreshPackageActivity;

import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.EventBus;

public final class PurchaseSuccessAction implements Function0 {
    public final RefreshPackageActivity activity;

    public PurchaseSuccessAction(RefreshPackageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        EventBus.getDefault().post(new KeyValue("REQUEST_USER_UPDATE", null));
        AppUtils.showInfoToastBottom("购买成功！");
        return null;
    }
}
