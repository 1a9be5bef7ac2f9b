/*
 * Shows an exam object on success; a failure also calls showExam, with null, and drops the state
 * and message.
 */
package app.feedback.presenter

import app.request.ResponseObserver
import com.alibaba.fastjson.JSONObject

class MessageCallback(private val presenter: ExamPresenter) : ResponseObserver<Any>() {
    override fun onFailure2(state: Int, message: String?) {
        presenter.view?.showExam(null)
    }

    override fun onSuccess2(data: Any?) {
        presenter.view?.showExam(data as JSONObject?)
    }
}
