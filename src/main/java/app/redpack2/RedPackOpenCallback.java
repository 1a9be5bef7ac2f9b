/*
 * Callback for a request returning an Integer. Success hands that value, together with the
 * RedPackDetails captured at construction, to showRedPackState, and failures go to onFailure.
 */
package app.redpack2;

import com.zx.core.code.entity.RedPackDetails;

import app.request.ResponseObserver;

public class RedPackOpenCallback extends ResponseObserver<Integer> {
    public final RedPackPresenter presenter;
    /**
     * Lets the view tell which entry the returned Integer belongs to.
     */
    public final RedPackDetails details;

    public RedPackOpenCallback(RedPackPresenter presenter, RedPackDetails details) {
        this.presenter = presenter;
        this.details = details;
    }

    @Override
    public void onFailure2(int code, String message) {
        if (null != presenter.view) {
            presenter.view.onFailure(code, message);
        }
    }

    @Override
    public void onSuccess2(Integer data) {
        if (null != presenter.view) {
            presenter.view.showRedPackState(data, details);
        }
    }
}
