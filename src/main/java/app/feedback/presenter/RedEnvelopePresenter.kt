/*
 * Claims red envelopes in a batch and loads the user's reward info through the service, showing a
 * loading state first and forwarding results to the order view.
 */
package app.feedback.presenter

import app.main.view.OrderView
import app.mvp.presenter.ServicePresenter
import app.net.core.AppUtils
import app.request.ResponseObserver
import com.alibaba.fastjson.JSONObject

class RedEnvelopePresenter(view: OrderView) : ServicePresenter<OrderView>(view) {

    fun loadBatchReceive(number: Int) {
        // Loading is shown before the service check, so with no service the view receives no
        // further call after it.
        view?.showLoading()
        service?.let {
            val json = JSONObject()
            // The request body holds only the count; for example, number 5 sends {"number":5}.
            json["number"] = number
            AppUtils.subscribeBitmapAsync(it.receiveBatch(json), object : ResponseObserver<JSONObject?>() {

                override fun onSuccess2(o: JSONObject?) {
                    // A null body is ignored without notifying the view.
                    if (o != null) {
                        view?.showOrder(
                            o.getBigDecimal("totalAmount"),
                            o.getIntValue("totalNum"),
                            o.getJSONArray("userBigRedEnvelopeDetailList")?.toJavaList(JSONObject::class.java),
                            o.getString("nickName")
                        )
                    }
                }

                override fun onFailure2(code: Int, message: String) {
                    view?.onFailure(code, message)
                }

            })
        }
    }

    fun loadUserReward() {
        service?.let {
            // Unlike loadBatchReceive, this shows loading only when a service exists.
            view?.showLoading()
            AppUtils.subscribeBitmapAsync(it.userReward(), object : ResponseObserver<JSONObject?>() {

                override fun onSuccess2(o: JSONObject?) {
                    view?.showObject(o)
                }

                override fun onFailure2(code: Int, message: String) {
                    view?.onFailure(code, message)
                }

            })
        }
    }

}
