/*
 * Sends a check-result list to the presenter's view, or forwards a failure's code and message; a
 * null list shows nothing.
 */
package app.mvp.check

import app.request.ResponseObserver
import com.zx.core.code.entity.CheckResult

class CheckResultCallback(
        private val presenter: CheckPresenter,
        extra: String?,
        type: Int,
        private val loadType: Int
) : ResponseObserver<Any?>() {
    override fun onSuccess2(result: Any?) {
        val list = result as List<CheckResult>?
        if (list != null)
            // A loadType of 1 passes true, and any other value, such as 2, passes false.
            presenter.view?.showCheckResults(list, (loadType == 1))
    }

    override fun onFailure2(code: Int, msg: String?) {
        presenter.view?.onFailure(code, msg)
    }
}
