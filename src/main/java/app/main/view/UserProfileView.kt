/*
 * View contract for a nullable UserInfo, or an error code with nullable subject and level strings.
 */
package app.main.view

import app.base.net.FailureCallback
import com.zx.core.code.entity.UserInfo

interface UserProfileView : FailureCallback {
    fun onCodeError(errorCode: Int, subject: String?, level: String?)
    fun showUserInfo(userInfo: UserInfo?)
}
