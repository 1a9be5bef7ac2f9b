/*
 * Binds a JsonDetailView to ServicePresenter and declares nothing further here.
 */
package app.feedback.presenter

import app.main.view.JsonDetailView
import app.mvp.presenter.ServicePresenter

class TaskDetailPresenter(view: JsonDetailView?) : ServicePresenter<JsonDetailView>(view) {

}
