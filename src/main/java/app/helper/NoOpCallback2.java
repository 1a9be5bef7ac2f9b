/*
 * Response observer whose success and failure handlers both do nothing; the ShareController
 * argument is not kept.
 */
package app.helper;

import app.request.ResponseObserver;

public class NoOpCallback2 extends ResponseObserver {

    public NoOpCallback2(final ShareController shareController) {
    }

    @Override
    public void onSuccess2(Object data) {
    }

    @Override
    public void onFailure2(int errorNo, String message) {
    }

}
