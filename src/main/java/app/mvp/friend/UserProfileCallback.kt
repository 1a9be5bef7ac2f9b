/*
 * Shows the first profile from an IM lookup; an empty list becomes error 1002 through onFailure.
 */
package app.mvp.friend

import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.imsdk.v2.V2TIMValueCallback

class UserProfileCallback(private val presenter: BlacklistPresenter) : V2TIMValueCallback<Any?> {
    override fun onSuccess(result: Any?) {
        val v2TIMUserFullInfoList = result as List<V2TIMUserFullInfo>?
        if (v2TIMUserFullInfoList != null) {
            if (v2TIMUserFullInfoList.size > 0) {
                // Any profiles after the first are ignored.
                val v2TIMUserFullInfo = v2TIMUserFullInfoList[0]
                presenter.view?.showUserProfile(v2TIMUserFullInfo)
            } else {
                onError(1002, "没有找到该联系人！")
            }
        }
    }

    override fun onError(code: Int, desc: String?) {
        presenter.view?.onFailure(code, desc)
    }
}
