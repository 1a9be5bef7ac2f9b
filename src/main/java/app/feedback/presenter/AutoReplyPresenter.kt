/*
 * Loads and adds auto-reply entries for a task through the V2 service and reports to a SignInView.
 * Loading shows the response as records. Adding sends a JSON body with taskId, problem and answer
 * and hands the response to QueryCallback.
 */
package app.feedback.presenter

import app.main.view.SignInView
import app.mvp.presenter.ServicePresenter
import app.net.core.AppUtils
import app.request.ResponseObserver
import com.alibaba.fastjson.JSONObject

class AutoReplyPresenter(view: SignInView) : ServicePresenter<SignInView>(view) {
    fun loadAutoReplies(taskId: String) {
        // When the service is null, no request is made and the view gets no callback.
        service?.run {
            AppUtils.subscribeBitmapAsync(getAutoReplyList(taskId), object : ResponseObserver<Any>() {
                override fun onFailure2(code: Int, msg: String) {
                    (view as? SignInView)?.onFailure(code, msg)
                }

                override fun onSuccess2(o: Any) {
                    // The cast assumes the response is a list of JSON objects, and it does not
                    // check element types.
                    val any = o as List<JSONObject>
                    (view as? SignInView)?.showRecords(any)
                }
            })
        }

    }

    /** Adds a question and its auto-reply to the task (task/commonProblem); the list is loaded again when it is saved. */
    fun add(taskId: String, problem: String, answer: String) {
        val body = JSONObject()
        body.put("taskId", taskId)
        body.put("problem", problem)
        body.put("answer", answer)
        service?.addAutoReply(body)?.let { AppUtils.subscribeBitmapAsync(it, QueryCallback(this, taskId, problem, answer)) }
    }

}
