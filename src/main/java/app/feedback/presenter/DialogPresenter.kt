/*
 * Attaches a JsonResultView to the V2 service presenter, which InfoCallback reports through.
 */
package app.feedback.presenter

import app.main.view.JsonResultView
import app.mvp.presenter.ServicePresenter

class DialogPresenter(view: JsonResultView) : ServicePresenter<JsonResultView>(view) {

}
