/*
 * Delivers a response to a DiscountPresenter's view. Success casts the data to Discount, logs it
 * and shows it, and a cast failure throws ClassCastException. Failure passes the code and message
 * on.
 */
package app.feedback.presenter

import com.zx.core.code.v2.entity.Discount
import app.main.view.DiscountView
import app.net.core.LogUtils
import app.request.ResponseObserver

class DiscountCallback(val presenter: DiscountPresenter<DiscountView>) :
    ResponseObserver<Any>() {
    override fun onFailure2(code: Int, msg: String) {
        presenter.view?.onFailure(code, msg)
    }

    override fun onSuccess2(data: Any) {
        (data as Discount).apply {
            LogUtils.debug("onResult", this)
            presenter.view?.showDiscount(this)
        }
    }
}
