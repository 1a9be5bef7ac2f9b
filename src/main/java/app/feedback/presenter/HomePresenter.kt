/*
 * Presenter that ties a SimpleActionView to ServicePresenter and adds no behaviour of its own.
 */
package app.feedback.presenter

import app.main.view.SimpleActionView
import app.mvp.presenter.ServicePresenter

class HomePresenter(view: SimpleActionView) : ServicePresenter<SimpleActionView>(view) {
}
