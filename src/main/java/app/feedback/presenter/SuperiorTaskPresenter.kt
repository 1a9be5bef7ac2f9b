/*
 * Loads superior tasks page by page from the V2 service and shows them in the list view.
 */
package app.feedback.presenter

import com.alibaba.fastjson.JSONObject
import app.main.view.ListFlagView
import app.mvp.presenter.ServicePresenter
import app.net.core.AppUtils
import app.request.ResponseObserver
import com.zx.core.code.v2.mvp.V2ServiceApi

class SuperiorTaskPresenter(view: ListFlagView) : ServicePresenter<ListFlagView>(view) {
    fun loadSuperiorTasks(pageIndex: Int, time: String?) {
        val serviceApi: V2ServiceApi? = service as V2ServiceApi?
        serviceApi?.let {
            // Page size is fixed at 100, and a null time is sent as an empty string.
            AppUtils.subscribeBitmapAsync(it.superiorTask(pageIndex, 100, time ?: ""), object : ResponseObserver<Any>() {
                override fun onFailure2(state: Int, message: String?) {
                    view?.onFailure(state, message)
                }

                override fun onSuccess2(data: Any?) {
                    // The flag is true only for pageIndex 1; for example, page 1 gives true and
                    // page 2 gives false.
                    view?.showItems(data as ArrayList<JSONObject>, pageIndex == 1)
                }
            })
        }
    }
}
