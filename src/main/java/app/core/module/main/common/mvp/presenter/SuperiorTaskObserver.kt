package app.core.module.main.common.mvp.presenter

import app.feedback.presenter.ProfilePresenter
import app.request.ResponseObserver
import com.alibaba.fastjson.JSONObject

/** The task that the edited task follows up (task/superiorTask/{taskId}). */
class SuperiorTaskObserver(val presenter: ProfilePresenter, val taskId: String?) : ResponseObserver<JSONObject?>() {

    override fun onSuccess2(o: JSONObject?) {
        presenter.view?.showObject(o)
    }

    override fun onFailure2(code: Int, message: String) {
        presenter.view?.onFailure(code, message)
    }
}
