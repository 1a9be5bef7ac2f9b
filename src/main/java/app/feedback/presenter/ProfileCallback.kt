/*
 * Forwards the loaded profile JSON to onSuccess and failures to onFailure on the
 * ManagerCenterCallback's view.
 */
package app.feedback.presenter

import app.request.ResponseObserver
import com.alibaba.fastjson.JSONObject

class ProfileCallback(private val presenter: ManagerCenterCallback, path:String?) : ResponseObserver<JSONObject>() {

    override fun onSuccess2(result: JSONObject?) {
        presenter.view?.onSuccess(result)
    }

    override fun onFailure2(code: Int, msg: String?) {
        presenter.view?.onFailure(code, msg)
    }
}
