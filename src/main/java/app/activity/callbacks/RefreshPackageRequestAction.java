/*
 * Asks the activity's permission checker to load pending payments for the buy-refresh-package type
 * only. RefreshPackageCheckFunction receives the outcome, and the function returns null.
 */
package app.activity.callbacks;

import app.model.enums.VipPackageType;
import com.zx.core.code.activity.RefreshPackageActivity;

import kotlin.jvm.functions.Function0;

public final class RefreshPackageRequestAction implements Function0 {
    public final RefreshPackageActivity activity;

    public RefreshPackageRequestAction(RefreshPackageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        //购买刷单包权限
        activity.permissionChecker.loadWaitPayList(new VipPackageType[]{VipPackageType.BUY_REFRESH_PACKAGED}, RefreshPackageCheckFunction.INSTANCE);
        return null;
    }
}
