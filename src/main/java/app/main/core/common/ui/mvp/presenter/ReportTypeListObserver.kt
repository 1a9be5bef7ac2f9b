package app.main.core.common.ui.mvp.presenter

import app.feedback.presenter.ContentPresenter
import app.net.core.subscribeBitmapAsync
import app.request.ResponseObserver
import com.alibaba.fastjson.JSONObject

/** Shows the task's report types, then asks whether the user may report this task (its limits and check states). */
class ReportTypeListObserver(private val presenter: ContentPresenter, private val taskId: String?) :
    ResponseObserver<List<JSONObject>?>() {

    override fun onSuccess2(data: List<JSONObject>?) {
        presenter.view?.showList(data)
        presenter.service?.checkTaskReport(taskId)?.subscribeBitmapAsync(object : ResponseObserver<JSONObject?>() {
            override fun onSuccess2(data: JSONObject?) {
                presenter.view?.showObject(data)
            }

            override fun onFailure2(code: Int, message: String?) {
                presenter.view?.onFailure(code, message)
            }
        })
    }

    override fun onFailure2(code: Int, message: String?) {
        presenter.view?.onFailure(code, message)
    }
}
