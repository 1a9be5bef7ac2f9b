/*
 * Routes a MessagePresenter request's result to its view: failures go to onFailure, and a success
 * is cast to a possibly null JSONObject for showAnswer.
 */
package app.feedback.presenter

import app.request.ResponseObserver
import com.alibaba.fastjson.JSONObject

class DetailCallback2(private val presenter: MessagePresenter, preAmount: Int) : ResponseObserver<Any?>() {
    override fun onFailure2(code: Int, message: String?) {
        presenter.view?.onFailure(code, message)
    }

    override fun onSuccess2(`object`: Any?) {
        presenter.view?.showAnswer(`object` as JSONObject?)
    }
}
