/*
 * Presenter for a Boolean view that adds nothing to ServicePresenter.
 */
package app.feedback.presenter

import app.main.view.BooleanView
import app.mvp.presenter.ServicePresenter

class ReservePresenter(view: BooleanView) : ServicePresenter<BooleanView>(view) {

}
