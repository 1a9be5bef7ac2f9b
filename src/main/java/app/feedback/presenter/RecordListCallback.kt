/*
 * Forwards a VersionPresenter response to its view: success passes the data to showList as a
 * JSONObject list, and failure calls onFailure.
 */
package app.feedback.presenter

import app.request.ResponseObserver
import com.alibaba.fastjson.JSONObject

class RecordListCallback(val presenter: VersionPresenter, extra: String?) :
    ResponseObserver<Any>() {
    override fun onFailure2(code: Int, msg: String) {
        presenter.view?.onFailure(code, msg)
    }

    override fun onSuccess2(data: Any) {
        presenter.view?.showList(data as List<JSONObject>)
    }
}
