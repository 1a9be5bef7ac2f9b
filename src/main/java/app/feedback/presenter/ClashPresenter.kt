/*
 * Binds an ActionFlagView to ServicePresenter and adds no members of its own.
 */
package app.feedback.presenter

import app.main.view.ActionFlagView
import app.mvp.presenter.ServicePresenter

class ClashPresenter(view: ActionFlagView?) : ServicePresenter<ActionFlagView>(view) {

}
