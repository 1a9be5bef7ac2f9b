package app.core.module.main.common.mvp.presenter

import app.feedback.presenter.SubscriptionPresenter
import app.request.ResponseObserver
import com.alibaba.fastjson.JSONObject

/** The publish settings of a category (task/publishCheck). */
class PublishCheckObserver(val presenter: SubscriptionPresenter, val categoryId: Int) : ResponseObserver<JSONObject?>() {

    override fun onSuccess2(o: JSONObject?) {
        presenter.view?.showObject(o)
    }

    override fun onFailure2(code: Int, message: String) {
        presenter.view?.onFailure(code, message)
    }
}
