/*
 * Failure callback whose onFailure does nothing; the shared INSTANCE lets callers drop errors
 * without creating a new listener.
 */
package app.helper;

import app.base.net.FailureCallback;

public final class EmptyFailureCallback implements FailureCallback {
    public static final EmptyFailureCallback INSTANCE = new EmptyFailureCallback();

    @Override
    public final void onFailure(int code, String msg) {
    }
}
