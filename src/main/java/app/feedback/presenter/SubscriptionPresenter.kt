/*
 * Presenter for a JsonPairView; ListLoadCallback and ObjectResponseCallback report to it.
 */
package app.feedback.presenter

import app.main.view.JsonPairView
import app.mvp.presenter.ServicePresenter

class SubscriptionPresenter(view: JsonPairView) : ServicePresenter<JsonPairView>(view) {

}
