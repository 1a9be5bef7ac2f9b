/*
 * Presenter bound to a TaskInfoView; it starts no requests and releasing it does nothing.
 */
package app.taskinfo;

import app.mvp.ServicePresenter;

public class TaskInfoPresenter extends ServicePresenter<TaskInfoView> {
    public TaskInfoPresenter(TaskInfoView view) {
        super(view);
    }

    @Override
    public void onRelease() {
        // noop
    }
}
