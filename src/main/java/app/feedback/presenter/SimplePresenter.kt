/*
 * Presenter for a task pair view that adds nothing to ServicePresenter.
 */
package app.feedback.presenter

import app.main.view.TaskPairView
import app.mvp.presenter.ServicePresenter

class SimplePresenter(view: TaskPairView) : ServicePresenter<TaskPairView>(view) {

}
