/*
 * Passes the IM SDK's blacklist-add outcome to the presenter's view: success calls
 * onBlacklistUpdated(1), and an error passes its code and description on.
 */
package app.mvp.friend

import com.tencent.imsdk.v2.V2TIMValueCallback

class AddToBlacklistCallback(private val presenter: BlacklistPresenter) : V2TIMValueCallback<Any?> {
    override fun onSuccess(result: Any?) {
        val v2TIMFriendOperationResultList = result as List<*>?
        presenter.view?.onBlacklistUpdated(1)
    }

    override fun onError(code: Int, desc: String) {
        presenter.view?.onFailure(code, desc)
    }
}
