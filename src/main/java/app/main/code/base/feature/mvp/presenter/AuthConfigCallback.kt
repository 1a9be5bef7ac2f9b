package app.main.code.base.feature.mvp.presenter

import app.feedback.presenter.DiscountPresenter
import app.main.view.JsonEchoView
import app.request.ResponseObserver
import com.alibaba.fastjson.JSONObject

/** Hands the real-name change's config (tips, whether the balance covers the fee) to the screen. */
class AuthConfigCallback(private val presenter: DiscountPresenter<*>) : ResponseObserver<JSONObject?>() {

    override fun onSuccess2(data: JSONObject?) {
        (presenter.view as JsonEchoView?)?.showObject(data)
    }

    override fun onFailure2(code: Int, message: String?) {
        presenter.view?.onFailure(code, message)
    }
}
