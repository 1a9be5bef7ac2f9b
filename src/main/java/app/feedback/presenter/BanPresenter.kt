/*
 * Sends block-filter requests for a ListActionView. It can add or remove a filter by type and
 * target, delete one by id, and page through the filter list. Each method reads the inherited
 * service, does nothing when it is null, and subscribes the returned call through
 * AppUtils.subscribeBitmapAsync. Failures reach view.onFailure. A successful add calls showEmpty
 * and a successful remove calls onSignSuccess. List pages pass through FilterListCallback, and
 * deletes by id go through FilterCallback.
 */
package app.feedback.presenter

import app.main.view.ListActionView
import app.model.enums.SearchKeyType
import app.mvp.presenter.ServicePresenter
import app.net.core.AppUtils
import app.request.ResponseObserver
import com.alibaba.fastjson.JSONObject

class BanPresenter(view: ListActionView?) : ServicePresenter<ListActionView?>(view) {
    fun addFilter(banType: SearchKeyType, banTarget: String) {
        // The service is read once into a local, so the null check and the request use the same
        // instance.
        val service = service
        if (service != null) {
            val obj = JSONObject()
            // The request body carries the enum's type value, not the enum itself, and
            // removeFilter builds the same two fields.
            obj["banType"] = banType.type
            obj["banTarget"] = banTarget
            AppUtils.subscribeBitmapAsync(service.addTaskFilter(obj), object : ResponseObserver<Any?>() {
                override fun onFailure2(code: Int, message: String?) {
                    view?.onFailure(code, message)
                }

                override fun onSuccess2(`object`: Any?) {
                    view?.showEmpty()
                }
            })
        }
    }

    /** One page of the user's blocked owners, projects or tasks, filtered by [keyword]. */
    fun loadTaskFilterList(banType: SearchKeyType, keyword: String?, page: Int, pageSize: Int) {
        service?.let {
            AppUtils.subscribeBitmapAsync(it.getTaskFilterList(banType.type, keyword, page, pageSize),
                FilterListCallback(this, banType, keyword, page, pageSize))
        }
    }

    fun deleteTaskFilter(id: String) {
        service?.let { AppUtils.subscribeBitmapAsync(it.deleteTaskFilter(id), FilterCallback(this, id)) }
    }

    fun removeFilter(banType: SearchKeyType, banTarget: String) {
        val service = service
        if (service != null) {
            val obj = JSONObject()
            obj["banType"] = banType.type
            obj["banTarget"] = banTarget
            AppUtils.subscribeBitmapAsync(service.deleteTaskFilter(obj), object : ResponseObserver<Any?>() {
                override fun onFailure2(code: Int, message: String?) {
                    view?.onFailure(code, message)
                }

                override fun onSuccess2(`object`: Any?) {
                    view?.onSignSuccess()
                }
            })
        }
    }

}
