/*
 * Forwards a VersionPresenter response to its view: success shows the data as a JSONObject through
 * showObject, and failure calls onFailure.
 */
package app.feedback.presenter

import com.alibaba.fastjson.JSONObject
import app.request.ResponseObserver

class WalletCallback(val presenter: VersionPresenter, extra: String?) :
    ResponseObserver<Any>() {
    override fun onFailure2(code: Int, msg: String) {
        presenter.view?.onFailure(code, msg)
    }

    override fun onSuccess2(data: Any) {
        presenter.view?.showObject(data as JSONObject)
    }
}
