/*
 * Forwards a list of JSON objects to the list presenter's view: onSuccess gets the result, and
 * onFailure gets a failure's code and message.
 */
package app.feedback.presenter

import app.request.ResponseObserver
import app.task.model.NoticeType
import com.alibaba.fastjson.JSONObject

class ArrayCallback(
    val presenter: JsonListPresenter,
    noticeType: NoticeType,
) : ResponseObserver<ArrayList<JSONObject>?>() {

    override fun onSuccess2(o: ArrayList<JSONObject>?) {
        presenter.view?.onSuccess(o)
    }

    override fun onFailure2(code: Int, message: String) {
        presenter.view?.onFailure(code, message)
    }

}
