/*
 * Contract for friend screens; showLoadError takes friend-list errors, while onFailure takes the
 * others.
 */
package app.mvp.friend

import com.tencent.imsdk.v2.V2TIMUserFullInfo
import app.base.net.FailureCallback

interface FriendView : FailureCallback {
    fun showFriendList(list: List<V2TIMUserFullInfo>)
    fun showUserProfile(v2TIMUserFullInfo: V2TIMUserFullInfo)
    fun onBlacklistUpdated(type: Int)
    fun showLoading()
    fun showLoadError(code: Int, desc: String?)
}
