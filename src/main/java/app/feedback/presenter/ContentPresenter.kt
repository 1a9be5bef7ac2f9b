/*
 * Attaches a MultiView to the V2 service presenter; it adds no requests.
 */
package app.feedback.presenter

import app.main.view.MultiView
import app.mvp.presenter.ServicePresenter

class ContentPresenter(view: MultiView) : ServicePresenter<MultiView>(view) {


}
