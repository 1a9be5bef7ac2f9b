/*
 * Passes a task's detail JSON object to the TaskListPresenter's view. Failures are ignored, so the
 * view gets no call at all when the request fails.
 */
package app.ralrazo;

import app.request.ResponseObserver;

import com.alibaba.fastjson.JSONObject;

public class DetailCallback extends ResponseObserver {
    public final TaskListPresenter presenter;

    public DetailCallback(TaskListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess2(Object model) {
        JSONObject dataMap = (JSONObject) model;
        if (presenter.view != null) {
            presenter.view.showDetail(dataMap);
        }
    }

    @Override
    public void onFailure2(int code, String msg) {
    }
}
