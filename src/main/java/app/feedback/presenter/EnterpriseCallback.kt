/*
 * Passes an enterprise response to the view, or else the failure state and message.
 */
package app.feedback.presenter

import app.request.ResponseObserver
import com.zx.core.code.v2.entity.Enterprise

class EnterpriseCallback(private val presenter: EnterprisePresenter) : ResponseObserver<Any>() {
    override fun onFailure2(state: Int, message: String?) {
        presenter.view?.onFailure(state, message)
    }

    override fun onSuccess2(data: Any?) {
        // A null payload reaches showEnterprise as null rather than being skipped.
        presenter.view?.showEnterprise(data as Enterprise?)
    }
}
