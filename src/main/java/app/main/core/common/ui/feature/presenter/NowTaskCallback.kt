package app.main.core.common.ui.feature.presenter

import app.feedback.presenter.HomePresenter
import app.helper.AppHelper
import app.net.core.AppUtils
import app.request.ResponseObserver
import com.zx.core.code.entity.Task

/** The home page's "make money" entry (task/getNowTask): opens the first task to do now, the others paged from it. */
class NowTaskCallback(val presenter: HomePresenter) : ResponseObserver<ArrayList<Task>?>() {

    override fun onSuccess2(o: ArrayList<Task>?) {
        val task = o?.firstOrNull() ?: return
        AppHelper.openTaskDetails(AppUtils.getCurrentContext(), task.id, o)
    }

    override fun onFailure2(code: Int, message: String) {
        presenter.view?.onFailure(code, message)
    }
}
