/*
 * Forwards the purchase response from TypedListPresenter.buyProp to the view as a JSON object, or
 * else the failure details.
 */
package app.feedback.presenter

import app.request.ResponseObserver
import com.alibaba.fastjson.JSONObject
import com.zx.core.code.entity.PayEntity

class PayCallback(private val presenter: TypedListPresenter, str: String?, entity: PayEntity?) : ResponseObserver<Any>() {
    override fun onFailure2(state: Int, message: String?) {
        presenter.view?.onFailure(state, message)
    }

    override fun onSuccess2(data: Any?) {
        // A null payload reaches showObject as null.
        presenter.view?.showObject(data as JSONObject?)
    }
}
