/*
 * Loads the user's orders of a given type in pages of 15 through the service and shows them in the
 * paged list view, marking page 1 as the first page.
 */
package app.feedback.presenter

import app.main.view.ArrayListPageView
import app.mvp.presenter.ServicePresenter
import app.net.core.AppUtils
import app.request.ResponseObserver
import com.alibaba.fastjson.JSONObject

class OrderPresenter(view: ArrayListPageView) : ServicePresenter<ArrayListPageView>(view) {

    fun loadUserOrders(pageIndex: Int, type: Int) {
        service?.let {
            AppUtils.subscribeBitmapAsync(it.getUserOrderInfo(type, pageIndex, 15), object : ResponseObserver<ArrayList<JSONObject?>?>() {

                override fun onSuccess2(o: ArrayList<JSONObject?>?) {
                    @Suppress("UNCHECKED_CAST")
                    view?.showItems(o as ArrayList<JSONObject>?, pageIndex == 1)
                }

                override fun onFailure2(code: Int, message: String) {
                    view?.onFailure(code, message)
                }

            })
        }
    }

}
