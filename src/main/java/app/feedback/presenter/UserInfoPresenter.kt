/*
 * Presenter for a UserInfoAuthView that adds a device header to its requests and registers
 * inactive accounts. Registration posts the form as a map and receives the raw response string. On
 * success it parses that string into a UserInfo; on failure the code, message and detail reach the
 * view.
 */
package app.feedback.presenter

import app.main.view.UserInfoAuthView
import app.helper.AppHelper
import app.mvp.presenter.ServicePresenter
import app.net.core.AppUtils
import app.request.StringResponseObserver
import com.alibaba.fastjson.JSON
import com.zx.core.code.entity.UserInfo
import okhttp3.Request

class UserInfoPresenter(view: UserInfoAuthView) : ServicePresenter<UserInfoAuthView>(view) {
    override fun addHeaders(builder: Request.Builder?) {
        // The header value is the hasArmAndX86Abi result written as the text true or false.
        builder?.addHeader("isVirtualDevice", AppHelper.hasArmAndX86Abi().toString())
    }

    /** Registers the inactive account [phone]/[registerUid] with the user's real name and ID number, then logs in. */
    fun inactiveRegister(phone: String, registerUid: String, idCard: String, name: String, deviceId: String?, oaId: String?, inviteUserId: String?) {
        service?.let {
            // A null deviceId, oaId or inviteUserId is sent as an empty string, so all seven keys
            // are always present in the body.
            val body = mapOf("phone" to phone, "registerUid" to registerUid, "idCard" to idCard, "name" to name,
                "deviceId" to (deviceId ?: ""), "oaId" to (oaId ?: ""), "inviteUserId" to (inviteUserId ?: ""))
            AppUtils.subscribeStringAsync(it.inactiveRegister(body), object : StringResponseObserver() {
                override fun onFailure(code: Int, message: String?, detail: String?) {
                    view?.onCodeError(code, message, detail)
                }

                override fun onSuccess(json: String?) {
                    view?.showUserInfo(JSON.parseObject(json, UserInfo::class.java))
                }
            })
        }
    }
}
