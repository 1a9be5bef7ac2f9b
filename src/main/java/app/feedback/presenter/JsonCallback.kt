/*
 * Passes a possibly null JSON response, or a failure's code and message, to the presenter's view.
 */
package app.feedback.presenter

import app.request.ResponseObserver
import com.alibaba.fastjson.JSONObject

class JsonCallback(val presenter: DetailPresenter, userType: String) : ResponseObserver<JSONObject?>() {

    override fun onSuccess2(o: JSONObject?) {
        // Nothing is shown when the view is null.
        presenter.view?.showObject3(o)
    }

    override fun onFailure2(code: Int, message: String) {
        presenter.view?.onFailure(code, message)
    }

}
