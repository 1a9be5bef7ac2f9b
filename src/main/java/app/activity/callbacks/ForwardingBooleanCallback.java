/*
 * Passes a Boolean result straight through to the wrapped callback, and does nothing when no
 * callback was given.
 */
package app.activity.callbacks;

import app.net.callback.ResultCallback;

/**
 * 单纯转发 Boolean 结果回调的回调
 */
public final class ForwardingBooleanCallback implements ResultCallback {
    public final ResultCallback listener;

    public ForwardingBooleanCallback(ResultCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onResult(Object obj) {
        ResultCallback listener = this.listener;
        // A non-Boolean result throws ClassCastException here, while null passes through as null.
        Boolean value = (Boolean) obj;
        if (listener != null) {
            listener.onResult(value);
        }
    }
}
