/*
 * Relays a reply to the presenter's view, cast to PhoneBindView. Failures pass code and message to
 * onFailure. A JSON reply has its phoneNo and openid strings passed to bindAccount. With no view
 * attached, both paths do nothing.
 */
package app.feedback.presenter

import app.main.view.PhoneBindView
import app.request.ResponseObserver
import com.alibaba.fastjson.JSONObject

class PhoneBindCallback2(val presenter: VirtualDeviceHeaderPresenter, userId: String) :
    ResponseObserver<Any?>() {

    public override fun onFailure2(
        errorCode: Int,
        errorMessage: String
    ) {
        presenter.view?.let { view2 ->
            (view2 as PhoneBindView).onFailure(errorCode, errorMessage)
        }
    }

    public override fun onSuccess2(data: Any?) {
        // A null reply updates nothing, while a non-null reply that is not a JSONObject makes this
        // cast throw.
        val jSONObject: JSONObject? =
            data as JSONObject?
        jSONObject?.let {
            presenter.view?.let { view2 ->
                (view2 as PhoneBindView).bindAccount(
                    jSONObject.getString("phoneNo"),
                    jSONObject.getString("openid")
                )
            }
        }
    }
}
