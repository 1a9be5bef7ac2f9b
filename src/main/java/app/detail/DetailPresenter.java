/*
 * Presenter bound to a DetailView; it starts no requests and releasing it does nothing.
 */
package app.detail;

import app.mvp.ServicePresenter;

public class DetailPresenter extends ServicePresenter<DetailView> {
    public DetailPresenter(DetailView view) {
        super(view);
    }

    @Override
    public void onRelease() {
        // noop
    }
}
