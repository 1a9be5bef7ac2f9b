/*
 * String-based response observer for a UserInfoPresenter. Success parses the raw JSON into a
 * UserInfo for showUserInfo, and failure hands the code, message and raw JSON to onCodeError.
 */
package app.feedback.presenter

import com.alibaba.fastjson.JSON
import com.zx.core.code.entity.UserInfo
import app.request.StringResponseObserver

class UserInfoCallback2(
    val presenter: UserInfoPresenter,
    extra: String?,
    extra1: String,
    extra2: String,
    extra3: String,
    extra4: String,
    extra5: String,
    extra6: String
) :
    StringResponseObserver() {
    override fun onSuccess(json: String?) {
        presenter.view?.showUserInfo(JSON.parseObject(json, UserInfo::class.java))
    }

    override fun onFailure(code: Int, msg: String?, json: String?) {
        presenter.view?.onCodeError(code, msg, json)
    }
}
