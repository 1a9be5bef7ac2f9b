/*
 * Presenter built on ServicePresenter with a FailureCallback view, exposing a public static
 * instance field.
 */
package app.helper;

import app.base.net.FailureCallback;
import app.mvp.presenter.ServicePresenter;

public class ShareController extends ServicePresenter<FailureCallback> {
    public static ShareController instance;

    public ShareController(FailureCallback callback) {
        super(callback);
    }

}
