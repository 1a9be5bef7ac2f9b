/*
 * Passes a task's detail JSON to the TaskUploadPresenter's view, or forwards the failure code and
 * message. With no view attached, both outcomes are dropped.
 */
package app.taskupload;

import app.request.ResponseObserver;

import com.alibaba.fastjson.JSONObject;

public class UploadInfoCallback extends ResponseObserver {
    public final TaskUploadPresenter presenter;

    public UploadInfoCallback(TaskUploadPresenter presenter) {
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
        JSONObject dataMap = (JSONObject) model;
        if (presenter.view != null) {
            presenter.view.onTaskDetail(dataMap);
        }
    }
}
