package app.feedback.presenter

import app.main.view.JsonItemView
import app.mvp.presenter.ServicePresenter
import app.net.core.subscribeBitmapAsync
import app.request.ResponseObserver
import com.alibaba.fastjson.JSONObject

class TaskPresenter2(view: JsonItemView) : ServicePresenter<JsonItemView>(view) {
    /** How many stopped tasks may still get their unused pin time back today (task/getStopRefundTopNum: maxNum, nowNum). */
    fun needRefundTopNum() {
        service?.getStopRefundTopNum()?.subscribeBitmapAsync(object : ResponseObserver<JSONObject?>() {
            override fun onSuccess2(data: JSONObject?) {
                view?.showObject(data)
            }

            override fun onFailure2(code: Int, message: String) {
                view?.onFailure(code, message)
            }
        })
    }
}
