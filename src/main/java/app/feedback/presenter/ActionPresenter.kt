/*
 * Ties a SimpleListView to ServicePresenter and adds no requests of its own.
 */
package app.feedback.presenter

import app.main.view.SimpleListView
import app.mvp.presenter.ServicePresenter

class ActionPresenter(view: SimpleListView?) : ServicePresenter<SimpleListView?>(view)
