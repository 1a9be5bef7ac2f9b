/*
 * Shows the returned UserInfo on the feedback presenter's view; a null result is dropped without
 * notice, and failures pass their code and message to onFailure.
 */
package app.feedback.presenter

import app.request.ResponseObserver
import com.zx.core.code.entity.UserInfo

class UserInfoCallback(
    val presenter: FeedbackPresenter,
    name: String?,
    phone: String?,
    code: String?,
    error: String?,
) : ResponseObserver<UserInfo?>() {

    override fun onSuccess2(o: UserInfo?) {
        if (o != null) {
            presenter.view?.showUserInfo(o)
        }
    }

    override fun onFailure2(code: Int, message: String) {
        presenter.view?.onFailure(code, message)
    }

}
