/*
 * Turns friend records from the IM SDK into their user profiles for the view's friend list; errors
 * go to showLoadError.
 */
package app.mvp.friend

import com.tencent.imsdk.v2.V2TIMFriendInfo
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.imsdk.v2.V2TIMValueCallback

class FriendProfilesCallback(private val presenter: BlacklistPresenter) : V2TIMValueCallback<Any?> {
    override fun onSuccess(result: Any?) {
        val v2TIMFriendInfoResultList = result as List<V2TIMFriendInfo>?
        if (v2TIMFriendInfoResultList != null) {
            val list: MutableList<V2TIMUserFullInfo> = java.util.ArrayList()
            for (v2TIMFriendInfo in v2TIMFriendInfoResultList) {
                // Profiles keep the order of the SDK's result list.
                list.add(v2TIMFriendInfo.userProfile)
            }
            presenter.view?.showFriendList(list)
        }
    }

    override fun onError(code: Int, desc: String) {
        presenter.view?.showLoadError(code, desc)
    }
}
