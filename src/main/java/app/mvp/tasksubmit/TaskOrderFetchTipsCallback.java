/*
 * Delivers the taskOrderFetchTipsList array from a JSON response to the TaskSubmitPresenter's
 * view. The view gets null instead when the response body is null or the request fails, so one
 * view method covers every outcome. Nothing is delivered while the view is null.
 */
package app.mvp.tasksubmit;

import com.alibaba.fastjson.JSONObject;

import app.request.ResponseObserver;

import java.util.List;

public class TaskOrderFetchTipsCallback extends ResponseObserver {
    public final TaskSubmitPresenter presenter;

    public TaskOrderFetchTipsCallback(TaskSubmitPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess2(Object data) {

        JSONObject jsonObject = (JSONObject) data;
        if (presenter.view != null) {
            if (null != jsonObject) {
                // Each array element is converted to a JSONObject; the response object is expected
                // to carry this key.
                List<JSONObject> tips = jsonObject.getJSONArray("taskOrderFetchTipsList").toJavaList(JSONObject.class);
                presenter.view.showTaskOrderFetchTips(tips);
            } else {
                presenter.view.showTaskOrderFetchTips(null);
            }
        }
    }

    @Override
    public void onFailure2(int errorCode, String errorMessage) {
        if (presenter.view != null) {
            presenter.view.showTaskOrderFetchTips(null);
        }
    }
}
