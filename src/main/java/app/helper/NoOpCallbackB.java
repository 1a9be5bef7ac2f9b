/*
 * Response observer that ignores both success and failure results; its ShareController argument is
 * discarded.
 */
package app.helper;

import app.request.ResponseObserver;

public class NoOpCallbackB extends ResponseObserver {

    public NoOpCallbackB(final ShareController shareController) {
    }

    @Override
    public void onSuccess2(Object data) {
    }

    @Override
    public void onFailure2(int errorNo, String message) {
    }

}
