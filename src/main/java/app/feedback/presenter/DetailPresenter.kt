/*
 * Ties a JsonSingleView to ServicePresenter and adds no requests of its own.
 */
package app.feedback.presenter

import app.main.view.JsonSingleView
import app.mvp.presenter.ServicePresenter

class DetailPresenter(view: JsonSingleView?) : ServicePresenter<JsonSingleView?>(view)
