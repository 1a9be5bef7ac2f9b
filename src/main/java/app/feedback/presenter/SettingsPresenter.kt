/*
 * ServicePresenter subclass bound to a JsonSimpleView, with no members of its own.
 */
package app.feedback.presenter

import app.main.view.JsonSimpleView
import app.mvp.presenter.ServicePresenter

class SettingsPresenter(view: JsonSimpleView) : ServicePresenter<JsonSimpleView>(view) {
}
