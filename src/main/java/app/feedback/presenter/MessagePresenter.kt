/*
 * ServicePresenter subclass bound to a JsonAnswerView, with no members of its own.
 */
package app.feedback.presenter

import app.main.view.JsonAnswerView
import app.mvp.presenter.ServicePresenter

class MessagePresenter(view: JsonAnswerView) : ServicePresenter<JsonAnswerView>(view) {
}
