/*
 * Signs a user in through the one-click phone login call and parses the returned JSON string into
 * a UserInfo for the profile view. Requests built through addHeaders carry an isVirtualDevice
 * header computed by AppHelper.hasArmAndX86Abi.
 */
package app.feedback.presenter

import app.helper.AppHelper
import app.main.view.UserProfileView
import app.mvp.presenter.ServicePresenter
import app.net.core.AppUtils
import app.request.StringResponseObserver
import com.alibaba.fastjson.JSON
import com.zx.core.code.entity.UserInfo
import okhttp3.Request

class LoginPresenter(view: UserProfileView) : ServicePresenter<UserProfileView>(view) {

    override fun addHeaders(builder: Request.Builder?) {
        // The Boolean result is sent as the text true or false.
        builder?.addHeader("isVirtualDevice", AppHelper.hasArmAndX86Abi().toString())
    }

    fun phoneLogin(phone: String?, smsCode: String?, extra: String?, token: String) {
        service?.let {
            AppUtils.subscribeStringAsync(it.phoneOneClickLogin("YOUR_APP_ID", phone, smsCode, extra, token), object : StringResponseObserver() {

                // Failures keep their extra detail string and go to onCodeError, not onFailure.
                override fun onFailure(code: Int, message: String?, detail: String?) {
                    view?.onCodeError(code, message, detail)
                }

                override fun onSuccess(json: String?) {
                    // A null body is ignored, so the view gets neither user info nor an error.
                    if (json != null) {
                        val info = JSON.parseObject(json, UserInfo::class.java)
                        view?.showUserInfo(info)
                    }
                }

            })
        }
    }

}
