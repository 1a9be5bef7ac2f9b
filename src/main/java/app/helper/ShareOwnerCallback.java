/*
 * Wraps a result callback: it forwards the Boolean result unchanged, then records user behavior 4
 * through the ShareHelper2's shareManager.
 */
package app.helper;

import app.net.callback.ResultCallback;

public final class ShareOwnerCallback implements ResultCallback {
    public final ShareHelper2 manager;
    public final ResultCallback callback;

    public ShareOwnerCallback(ShareHelper2 manager, ResultCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onResult(Object result) {
        ShareHelper2 manager = this.manager;
        ResultCallback callback = this.callback;
        // A non-Boolean result throws ClassCastException here, before either step runs.
        Boolean shared = (Boolean) result;
        callback.onResult(shared);
        manager.shareManager.addUserBehavior(4);
    }

}
