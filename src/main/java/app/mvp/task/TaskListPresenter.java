/*
 * Presenter for a TaskListView that takes all its behaviour from ServicePresenter.
 */
package app.mvp.task;

import app.mvp.presenter.ServicePresenter;

public class TaskListPresenter extends ServicePresenter<TaskListView> {
    public TaskListPresenter(TaskListView view) {
        super(view);
    }



}
