/*
 * ServicePresenter subclass bound to a JsonPayView; JsonDetailCallback reports its results through
 * it.
 */
package app.feedback.presenter

import app.main.view.JsonPayView
import app.mvp.presenter.ServicePresenter

class DetailPresenter2(view: JsonPayView) : ServicePresenter<JsonPayView>(view) {
}
