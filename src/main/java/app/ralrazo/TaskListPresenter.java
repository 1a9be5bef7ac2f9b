/*
 * Holds the TaskListView for DetailCallback and ItemsCallback. It issues no requests itself.
 */
package app.ralrazo;

import app.mvp.ServicePresenter;

public class TaskListPresenter extends ServicePresenter<TaskListView> {

    public TaskListPresenter(TaskListView view) {
        super(view);
    }

    @Override
    public void onRelease() {
    }
}
