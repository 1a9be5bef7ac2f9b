/*
 * Observer that casts a successful payload to a list of JSON task objects and shows it on the view
 * of a TaskListPresenter, or passes on the error code and message. Nothing is delivered while the
 * view is null.
 */
package app.mvp.task;

import com.alibaba.fastjson.JSONObject;

import app.request.ResponseObserver;

import java.util.List;

public class TaskListCallback extends ResponseObserver {


    public final TaskListPresenter presenter;

    public TaskListCallback(TaskListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess2(Object data) {
        List<JSONObject> tasks = (List<JSONObject>) data;

        if (presenter.view != null) {
            presenter.view.showTaskList(tasks);
        }
    }

    @Override
    public void onFailure2(int errorCode, String errorMessage) {
        if (presenter.view != null) {
            presenter.view.onFailure(errorCode, errorMessage);
        }
    }
}
