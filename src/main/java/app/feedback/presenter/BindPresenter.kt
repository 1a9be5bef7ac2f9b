/*
 * Loads and edits the user's blacklist through the presenter's service and hands results to a
 * ListDetailView: pages go to showPage, a removed id goes to showError, and both calls send
 * failures to onFailure.
 */
package app.feedback.presenter

import app.main.view.ListDetailView
import app.mvp.presenter.ServicePresenter
import app.net.core.AppUtils
import app.request.ResponseObserver
import com.alibaba.fastjson.JSONObject

class BindPresenter(view: ListDetailView) : ServicePresenter<ListDetailView>(view) {

    /** A page of the workers I blacklisted (task/tasker/ban/page); the first page replaces the list. */
    fun loadBlacklist(current: Int, size: Int) {
        // With no service, the call returns without telling the view anything.
        val api = service ?: return
        AppUtils.subscribeBitmapAsync(api.getBlacklistV2(current, size), object : ResponseObserver<Any?>() {
            override fun onSuccess2(data: Any?) {
                // A null payload becomes an empty page, and only page 1 clears the list; for
                // example, current = 3 appends.
                @Suppress("UNCHECKED_CAST")
                view?.showPage(data as List<JSONObject>? ?: emptyList(), current == 1)
            }

            override fun onFailure2(code: Int, message: String?) {
                view?.onFailure(code, message)
            }
        })
    }

    /** Takes a worker off my blacklist (task/tasker/ban/{id}); the view drops the record. */
    fun removeFromBlacklist(id: String) {
        val api = service ?: return
        AppUtils.subscribeBitmapAsync(api.removeBlacklistV2(id), object : ResponseObserver<Any?>() {
            override fun onSuccess2(data: Any?) {
                // Success is reported with the same id that was sent.
                view?.showError(id)
            }

            override fun onFailure2(code: Int, message: String?) {
                view?.onFailure(code, message)
            }
        })
    }
}
