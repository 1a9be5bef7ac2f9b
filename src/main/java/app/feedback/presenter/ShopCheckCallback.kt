/*
 * Turns the shop check reply into a flag on the ReservePresenter's view: true when a JSON body
 * came back and false when it is null.
 */
package app.feedback.presenter

import app.request.ResponseObserver
import com.alibaba.fastjson.JSONObject

class ShopCheckCallback(private val presenter: ReservePresenter) : ResponseObserver<JSONObject>() {
    override fun onSuccess2(result: JSONObject?) {
        presenter.view?.showFlag(result != null)
    }

    override fun onFailure2(code: Int, msg: String?) {
        presenter.view?.onFailure(code, msg)
    }
}
