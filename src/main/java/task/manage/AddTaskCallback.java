/*
 * Relays the outcome of an add-stock request to the presenter's view. A successful result is
 * tagged with the stored name and passed on as the raw JSON result.
 */
package task.manage;

import app.request.ResponseObserver;
import com.alibaba.fastjson.JSONObject;

public class AddTaskCallback extends ResponseObserver<JSONObject> {
    public final TaskManagePresenter presenter;
    public final String name;

    public AddTaskCallback(TaskManagePresenter presenter, String name) {
        this.presenter = presenter;
        this.name = name;
    }

    @Override
    public void onFailure2(int errCode, String errMsg) {
        if (presenter.view != null) presenter.view.onFailure(errCode, errMsg);
    }

    @Override
    public void onSuccess2(JSONObject result) {
        if (presenter.view != null) {
            // Passes a fixed confirmation text, then the name given at construction, then the
            // server's JSON unchanged.
            presenter.view.onSuccessWithData("名额已添加", name, result);
        }
    }
}
