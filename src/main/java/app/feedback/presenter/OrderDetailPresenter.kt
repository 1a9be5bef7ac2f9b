/*
 * Binds a JsonNotifyView to ServicePresenter and declares nothing further here.
 */
package app.feedback.presenter

import app.main.view.JsonNotifyView
import app.mvp.presenter.ServicePresenter

class OrderDetailPresenter(view: JsonNotifyView?) : ServicePresenter<JsonNotifyView>(view) {

}
