/*
 * Collects strings emitted upstream into the image list, then on completion sends a task report
 * through the presenter's service. The constructor list is the same object that is appended to and
 * later sent as images, so entries already in it stay ahead of the emitted ones. Upstream errors
 * reach the view with code -1, and report request failures go through MultiView.onFailure.
 */
package app.feedback.presenter

import app.main.view.MultiView
import app.net.core.AppUtils
import app.request.ResponseObserver
import com.alibaba.fastjson.JSONObject
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.util.ArrayList

class TaskReportObserver(
    val presenter: ContentPresenter,
    imageList: ArrayList<String>,
    taskReportType: String,
    taskId: String,
    content: String
) : Observer<String> {

    val imageUrls: ArrayList<String>
    val taskReportType: String
    val taskId: String
    val content: String

    init {
        imageUrls = imageList
        this.taskReportType = taskReportType
        this.taskId = taskId
        this.content = content
    }

    override fun onSubscribe(d: Disposable) {}
    /**
     * Each emitted string is appended in arrival order, and nothing is sent before onComplete.
     */
    override fun onNext(s: String) {
        imageUrls.add(s)
    }

    override fun onError(e: Throwable) {
        presenter.view?.let { v ->
            v.onFailure(
                -1, e.message
            )
        }
    }

    /**
     * Runs only after the upstream completes without error, so the report holds every emitted
     * entry. With no service, only the toast is shown.
     */
    public override fun onComplete() {
        presenter.view?.let { v ->
            v.showToast("正在提交数据")
        }
        presenter.service?.let { service ->
            val jSONObject =
                JSONObject()
            jSONObject.put(
                "taskReportType", taskReportType
            )
            jSONObject.put("taskId", taskId)
            jSONObject.put("reason", content)
            jSONObject.put("images", imageUrls)
            AppUtils.subscribeBitmapAsync(
                service.taskReport(
                    jSONObject
                ), object : ResponseObserver<Any?>() {
                    public override fun onFailure2(
                        errorCode: Int,
                        errorMessage: String
                    ) {
                        presenter.view?.let { v ->
                            (v as MultiView).onFailure(
                                errorCode, errorMessage
                            )
                        }
                    }

                    // Success only hides loading and ignores the reply body.
                    public override fun onSuccess2(result: Any?) {
                        presenter.view?.hideLoading()
                    }
                })
        }
    }
}
