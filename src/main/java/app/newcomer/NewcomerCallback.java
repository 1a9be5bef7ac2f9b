/*
 * Hands the newcomer-gift list response to the presenter's view, or passes failures on. Nothing is
 * delivered once the view is null.
 */
package app.newcomer;

import app.request.ResponseObserver;

import com.zx.core.code.entity.NewcomerItem;

import java.util.List;

public class NewcomerCallback extends ResponseObserver {
    public final NewcomerPresenter presenter;

    public NewcomerCallback(NewcomerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure2(int code, String msg) {
        if (presenter.view != null) {
            presenter.view.onFailure(code, msg);
        }
    }

    @Override
    public void onSuccess2(Object model) {
        // Unchecked cast: the model is taken as a list of NewcomerItem and passed on even when
        // null.
        List<NewcomerItem> list = (List<NewcomerItem>) model;
        if (presenter.view != null) {
            presenter.view.showNewcomerList(list);
        }
    }
}
