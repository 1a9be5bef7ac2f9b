/*
 * Binds a ListJsonView to ServicePresenter, adding no behaviour of its own.
 */
package app.feedback.presenter

import app.main.view.ListJsonView
import app.mvp.presenter.ServicePresenter

class VersionPresenter(view: ListJsonView) : ServicePresenter<ListJsonView>(view)
