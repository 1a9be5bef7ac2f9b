package app.mvp.task;

import app.mvp.BasePresenter;

public class TaskListPresenter extends BasePresenter<TaskListView> {
    public TaskListPresenter(TaskListView view) {
        super(view);
    }



}
