/*
 * Receives the Boolean result of a permission request started by RequestPermissionsTask; it shows
 * a bottom toast only when the result is false, and a granted result does nothing.
 */
package app.jsbridge;

import app.net.callback.ResultCallback;
import app.net.core.AppUtils;

public final class PermissionResultCallback implements ResultCallback {
    public static final PermissionResultCallback INSTANCE = new PermissionResultCallback();

    @Override
    public final void onResult(Object result) {
        if (!((Boolean) result)) {
            AppUtils.showLightToastBottom("没有获取到权限！");
        }
    }
}
