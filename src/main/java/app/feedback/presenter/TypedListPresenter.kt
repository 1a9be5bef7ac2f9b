/*
 * Lists items by type from the V2 service and buys props, sending both outcomes to the single list
 * view.
 */
package app.feedback.presenter

import app.main.view.JsonListSingleView
import app.mvp.presenter.ServicePresenter
import app.net.core.AppUtils
import app.request.ResponseObserver
import com.alibaba.fastjson.JSONObject
import com.zx.core.code.entity.PayEntity
import com.zx.core.code.v2.mvp.V2ServiceApi

class TypedListPresenter(view: JsonListSingleView) : ServicePresenter<JsonListSingleView>(view) {
    fun loadByType(type: String?) {
        // A null service skips the request entirely, and no view method is called.
        val accountService: V2ServiceApi? = service as V2ServiceApi?
        accountService?.let {
            AppUtils.subscribeBitmapAsync(it.listAllByTypeAndVip(type), object : ResponseObserver<Any>() {
                override fun onFailure2(state: Int, message: String?) {
                    view?.onFailure(state, message)
                }

                override fun onSuccess2(data: Any?) {
                    // The payload is cast to a nullable ArrayList of JSON objects, so null reaches
                    // showItems as null.
                    view?.showItems(data as ArrayList<JSONObject>?)
                }
            })
        }
    }

    /** Buys a package with the chosen payment (user/prop/v2/buy/{id}); the order comes back to showSingle. */
    fun buyProp(id: String?, payEntity: PayEntity) {
        // Unlike loadByType, this calls buyPropV2 on the service without casting it; PayCallback
        // delivers the result to showObject.
        service?.let {
            AppUtils.subscribeBitmapAsync(it.buyPropV2(id, payEntity), PayCallback(this, id, payEntity))
        }
    }
}
