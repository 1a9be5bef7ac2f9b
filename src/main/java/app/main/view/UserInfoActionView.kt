/*
 * View contract for a nullable UserInfo, a finish signal, and showing or hiding loading.
 */
package app.main.view

import app.base.net.FailureCallback
import com.zx.core.code.entity.UserInfo

interface UserInfoActionView : FailureCallback {
    fun showUserInfo(userInfo: UserInfo?)
    fun onFinish()
    fun showLoading()
    fun hideLoading()
}
