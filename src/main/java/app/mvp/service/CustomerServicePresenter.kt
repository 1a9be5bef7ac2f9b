/*
 * Loads the customer service list and requests a single service's id. Each call shows loading,
 * then passes the result or the failure to the view. Both calls do nothing when service is null.
 */
package app.mvp.service

import app.mvp.ViewPresenter
import app.net.core.AppUtils
import app.request.ResponseObserver
import com.alibaba.fastjson.JSONObject

class CustomerServicePresenter(view: CustomerServiceView) : ViewPresenter<CustomerServiceView>(view) {
    fun loadCustomerServices() {
        // The local copy lets Kotlin smart-cast the property to non-null.
        val service = service
        if (service != null) {
            view?.showLoading()
            AppUtils.subscribeBitmapAsync(service.customerServiceList, object : ResponseObserver<Any?>() {
                override fun onSuccess2(result: Any?) {
                    // A null result passes null to the view.
                    view?.showServiceList(result as ArrayList<JSONObject>?)
                }

                override fun onFailure2(code: Int, msg: String?) {
                    view?.onFailure(code, msg)
                }
            })
        }
    }

    /** Adds the user to the customer service of this id; the view gets the service's IM account. */
    fun getFeedbackCustomerServiceId(id: Int) {
        val service = service ?: return
        view?.showLoading()
        AppUtils.subscribeBitmapAsync(service.getCustomerServiceId(id), object : ResponseObserver<Any?>() {
            override fun onSuccess2(result: Any?) {
                // A null result gives null rather than the text "null".
                view?.onSuccess(result?.toString())
            }

            override fun onFailure2(code: Int, msg: String?) {
                view?.onFailure(code, msg)
            }
        })
    }
}
