/*
 * Collects uploaded image strings from an RxJava stream and, once the stream completes, submits a
 * user report through the service. Each onNext appends to the images list. onComplete builds the
 * body from type, defendantId, reason and that list. An error stops the flow before submission and
 * is reported with code -1.
 */
package app.feedback.presenter

import app.main.view.SubjectView
import app.net.core.AppUtils
import app.request.ResponseObserver
import com.alibaba.fastjson.JSONObject
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class ReportUserObserver(
    val presenter: BankCardPresenter,
    val images: ArrayList<String>,
    val type: String,
    val defendantId: String,
    val reason: String
) : Observer<String> {
    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(t: String) {
        // Entries are added in emission order, after any the list already held, and all of them
        // are sent.
        images.add(t)
    }

    override fun onError(e: Throwable) {
        (presenter.view as? SubjectView)?.onFailure(-1, e.message)
    }

    override fun onComplete() {
        (presenter.view as? SubjectView)?.showToast("正在提交数据")
        // If the service is null, no report is sent and the view is left showing only the toast.
        presenter.service?.apply {
            val param = JSONObject().apply {
                this["type"] = type
                this["defendantId"] = defendantId
                this["reason"] = reason
                this["images"] = images
            }
            AppUtils.subscribeBitmapAsync(reportUser(param), object : ResponseObserver<Any>() {
                override fun onFailure2(code: Int, msg: String) {
                    (presenter.view as? SubjectView)?.onFailure(code, msg)
                }

                // Success only hides the loading indicator; no other result reaches the view.
                override fun onSuccess2(o: Any) {
                    (presenter.view as? SubjectView)?.hideLoading()
                }

            })
        }
    }


}
