/*
 * Ties a JsonObjectCallback view to ServicePresenter and adds no requests of its own.
 */
package app.feedback.presenter

import app.main.view.JsonObjectCallback
import app.mvp.presenter.ServicePresenter

class InfoPresenter2(view: JsonObjectCallback?) : ServicePresenter<JsonObjectCallback?>(view)
