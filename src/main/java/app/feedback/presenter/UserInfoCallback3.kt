/*
 * Relays a reply to the presenter's view, cast to PhoneBindView. Failures forward code and message
 * to onFailure, and on success the result, possibly null, is passed as a UserInfo to showUserInfo.
 */
package app.feedback.presenter

import app.request.ResponseObserver
import app.main.view.PhoneBindView
import com.zx.core.code.entity.UserInfo

class UserInfoCallback3(
    val presenter: VirtualDeviceHeaderPresenter,
    selfClientKey: String?,
    serverNo: String?,
    levelTitle: String?,
    accountName: String?
) : ResponseObserver<Any?>() {

    public override fun onFailure2(
        errorCode: Int,
        errorMessage: String
    ) {
        presenter.view?.let { view ->
            (view as PhoneBindView).onFailure(errorCode, errorMessage)
        }
    }

    public override fun onSuccess2(result: Any?) {
        // A non-null result that is not a UserInfo makes this cast throw.
        val userInfo = result as UserInfo?
        presenter.view?.let { view ->
            (view as PhoneBindView).showUserInfo(userInfo)
        }
    }
}
