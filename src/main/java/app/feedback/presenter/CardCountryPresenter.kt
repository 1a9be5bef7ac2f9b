package app.feedback.presenter

import app.main.view.TaskPageView
import app.mvp.presenter.ServicePresenter
import app.net.core.AppUtils
import app.request.ResponseObserver

class CardCountryPresenter(view: TaskPageView) : ServicePresenter<TaskPageView>(view) {

    fun loadCardTypes() {
        service?.let {
            AppUtils.subscribeBitmapAsync(it.getCardTypeList(), object : ResponseObserver<List<SettingInfo>?>() {

                override fun onSuccess2(o: List<SettingInfo>?) {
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
            AppUtils.subscribeBitmapAsync(it.getCountryList(), object : ResponseObserver<List<SettingInfo>?>() {

                override fun onSuccess2(o: List<SettingInfo>?) {
                    view?.showList(o)
                }

                override fun onFailure2(code: Int, message: String) {
                    view?.onFailure(code, message)
                }

            })
        }
    }

}
