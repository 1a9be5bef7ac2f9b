/*
 * Passes a list of JSON objects to the action presenter's view through showItems on success, or
 * the failure code and message on failure.
 */
package app.feedback.presenter

import app.request.ResponseObserver
import com.alibaba.fastjson.JSONObject

class BalanceCallback(val presenter: ActionPresenter) : ResponseObserver<ArrayList<JSONObject>?>() {

    override fun onSuccess2(o: ArrayList<JSONObject>?) {
        presenter.view?.showItems(o)
    }

    override fun onFailure2(code: Int, message: String) {
        presenter.view?.onFailure(code, message)
    }

}
