/*
 * Presenter that TaskCallback reads its view from; onRelease does nothing.
 */
package app.report2;

import app.mvp.ServicePresenter;

public class TaskPresenter extends ServicePresenter<TaskView> {

    public TaskPresenter(TaskView view) {
        super(view);
    }


    @Override
    public void onRelease() {

    }
}
