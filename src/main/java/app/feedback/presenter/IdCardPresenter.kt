/*
 * Asks the service to check an ID card number for a JsonPayloadView and passes the result
 * JSONObject to showPayload, or the error code and message to onFailure.
 */
package app.feedback.presenter

import app.main.view.JsonPayloadView
import app.mvp.presenter.ServicePresenter
import app.net.core.AppUtils
import app.request.ResponseObserver
import com.alibaba.fastjson.JSONObject

class IdCardPresenter(view: JsonPayloadView?) : ServicePresenter<JsonPayloadView?>(view) {
    fun verifyIdCard(idCard: String) {
        val service = service
        // With no service, the call is dropped and the view hears nothing.
        if (service != null) {
            AppUtils.subscribeBitmapAsync(service.checkIdCard(idCard), object : ResponseObserver<Any?>() {
                override fun onFailure2(code: Int, message: String?) {
                    view?.onFailure(code, message)
                }

                override fun onSuccess2(`object`: Any?) {
                    view?.showPayload(`object` as JSONObject?)
                }
            })
        }
    }

}
