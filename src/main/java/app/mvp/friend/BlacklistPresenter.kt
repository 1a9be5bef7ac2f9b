/*
 * Removes one user from the IM blacklist through the Tencent IM friendship manager. It shows
 * loading first, then reports success or the SDK error to a FriendView.
 */
package app.mvp.friend

import app.mvp.ViewPresenter
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback

class BlacklistPresenter(view: FriendView) : ViewPresenter<FriendView>(view) {


    fun removeFromBlacklist(userId: String?) {
        view?.showLoading()
        // A null userId still becomes a one-item list.
        val userIDList = listOf(userId)
        V2TIMManager.getFriendshipManager().deleteFromBlackList(
                userIDList, object : V2TIMValueCallback<Any?> {
            override fun onSuccess(result: Any?) {
                val v2TIMFriendOperationResultList = result as List<*>?
                // 2 marks a removal from the blacklist
                view?.onBlacklistUpdated(2)
            }

            override fun onError(code: Int, desc: String) {
                view?.onFailure(code, desc)
            }
        })
    }
}
