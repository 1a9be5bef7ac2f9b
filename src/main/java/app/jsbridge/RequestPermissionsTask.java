/*
 * Runnable that JsBridge.requestUserPermissions posts to the main handler. When run, it asks
 * AppHelper to request the page's permission strings for the host's activity, reporting through
 * PermissionResultCallback, and it skips the request if activity is null.
 */
package app.jsbridge;

import app.helper.AppHelper;

public final class RequestPermissionsTask implements Runnable {
    public final JsBridge host;
    public final String[] permissions;

    public RequestPermissionsTask(JsBridge host, String[] permissions) {
        this.host = host;
        this.permissions = permissions;
    }

    @Override
    public final void run() {
        JsBridge host = this.host;
        String[] permissions = this.permissions;
        if (host.activity != null) {
            AppHelper.requestPermissions(host.activity.getActivity(), PermissionResultCallback.INSTANCE, permissions);
        }
    }
}
