package app.feedback.presenter

import app.base.net.FailureCallback
import app.mvp.presenter.ServicePresenter

/** V is the caller's view: JsonEchoView (ModifyRealNameActivity, InfoCallback3) or DiscountView (DiscountManager). */
class DiscountPresenter<V : FailureCallback>(view: V) : ServicePresenter<V>(view) {
}
