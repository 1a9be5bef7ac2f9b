/*
 * Passes the list of task items, cast from the response model, to the TaskListPresenter's view. A
 * failed request produces no view call, and a null list is passed through.
 */
package app.ralrazo;

import app.request.ResponseObserver;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class ItemsCallback extends ResponseObserver {
    public final TaskListPresenter presenter;

    public ItemsCallback(TaskListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess2(Object model) {
        List<JSONObject> list = (List<JSONObject>) model;
        if (presenter.view != null) {
            presenter.view.showItems(list);
        }
    }

    @Override
    public void onFailure2(int code, String msg) {
    }
}
