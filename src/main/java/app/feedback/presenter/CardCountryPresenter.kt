/*
 * Loads two reference lists from the presenter's service, card types and countries, and sends each
 * to a different view method. Each load does nothing when the service is null. Failures from
 * either request go to the same onFailure, so the callback alone does not tell the view which
 * request failed.
 */
package app.feedback.presenter

import app.main.view.TaskPageView
import app.mvp.presenter.ServicePresenter
import app.net.core.AppUtils
import app.request.ResponseObserver
import com.alibaba.fastjson.JSONObject

class CardCountryPresenter(view: TaskPageView) : ServicePresenter<TaskPageView>(view) {

    fun loadCardTypes() {
        service?.let {
            AppUtils.subscribeBitmapAsync(it.getCardTypeList(), object : ResponseObserver<List<JSONObject>?>() {

                override fun onSuccess2(o: List<JSONObject>?) {
                    // Card types go to showMoreList, while countries use showList.
                    view?.showMoreList(o)
                }

                override fun onFailure2(code: Int, message: String) {
                    view?.onFailure(code, message)
                }

            })
        }
    }

    fun loadCountries() {
        service?.let {
            AppUtils.subscribeBitmapAsync(it.getCountryList(), object : ResponseObserver<List<JSONObject>?>() {

                override fun onSuccess2(o: List<JSONObject>?) {
                    view?.showList(o)
                }

                override fun onFailure2(code: Int, message: String) {
                    view?.onFailure(code, message)
                }

            })
        }
    }

}
