/*
 * Fetches the intention list in pages of 15 and cancels single entries through the presenter's
 * service, forwarding results to the notes view. Both calls do nothing when no service is present.
 */
package app.feedback.presenter

import app.main.view.NotesView
import app.mvp.presenter.ServicePresenter
import app.net.core.AppUtils
import app.request.ResponseObserver
import com.alibaba.fastjson.JSONObject

class IntentionPresenter(view: NotesView) : ServicePresenter<NotesView>(view) {

    fun loadIntentionList(pageIndex: Int) {
        service?.let {
            AppUtils.subscribeBitmapAsync(it.intentionList(pageIndex, 15), object : ResponseObserver<ArrayList<JSONObject>?>() {
                override fun onSuccess2(o: ArrayList<JSONObject>?) {
                    // pageIndex == 1 marks the first page, so loading page 1 passes true and
                    // loading page 2 passes false.
                    view?.showItems(o, pageIndex == 1)
                }

                override fun onFailure2(code: Int, message: String) {
                    view?.onFailure(code, message)
                }

            })
        }
    }

    /** 取消想报名的任务，成功后由 view 移除该条 */
    fun loadIntentionCancel(taskId: String) {
        service?.let {
            AppUtils.subscribeBitmapAsync(it.intentionDelete(taskId), object : ResponseObserver<Any?>() {
                override fun onSuccess2(o: Any?) {
                    // The response body is ignored, and the cancelled task id is passed instead so
                    // the view can identify the entry.
                    view?.showMessage(taskId)
                }

                override fun onFailure2(code: Int, message: String) {
                    view?.onFailure(code, message)
                }
            })
        }
    }
}
