/*
 * View contract for a nullable UserInfo, or an error code with two nullable strings.
 */
package app.main.view

import app.base.net.FailureCallback
import com.zx.core.code.entity.UserInfo

interface UserInfoAuthView : FailureCallback {
    fun onCodeError(errorCode: Int, message: String?, detail: String?)
    fun showUserInfo(userInfo: UserInfo?)
}
