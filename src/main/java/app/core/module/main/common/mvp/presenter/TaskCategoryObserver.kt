package app.core.module.main.common.mvp.presenter

import app.feedback.presenter.SubscriptionPresenter
import app.request.ResponseObserver
import com.alibaba.fastjson.JSONObject

/** The minimum price and stock of each task category (task/getTaskGategoryInfo). */
class TaskCategoryObserver(val presenter: SubscriptionPresenter) : ResponseObserver<List<JSONObject>?>() {

    override fun onSuccess2(o: List<JSONObject>?) {
        presenter.view?.showList(o)
    }

    override fun onFailure2(code: Int, message: String) {
        presenter.view?.onFailure(code, message)
    }
}
