/*
 * Callback for a request returning a RedPackItem. It keeps the RedPackDetails given at
 * construction, so on success the view gets both that entry and the returned item through
 * showOpenResult.
 */
package app.redpack2;

import com.zx.core.code.entity.RedPackDetails;
import com.zx.core.code.entity.RedPackItem;

import app.request.ResponseObserver;

public class RedPackItemCallback extends ResponseObserver<RedPackItem> {
    public final RedPackPresenter presenter;
    /**
     * Supplied by the caller rather than taken from the response, and passed back unchanged.
     */
    public final RedPackDetails details;

    public RedPackItemCallback(RedPackPresenter presenter, RedPackDetails details) {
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
    public void onSuccess2(RedPackItem data) {
        if (null != presenter.view) {
            presenter.view.showOpenResult(details, data);
        }
    }
}
