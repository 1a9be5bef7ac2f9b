/*
 * Extends UserInfoView with bindAccount, which PhoneBindCallback2 calls with the reply's phoneNo
 * and openid strings.
 */
package app.main.view

import app.mvp.userinfo.UserInfoView

interface PhoneBindView : UserInfoView {
    fun bindAccount(mobileNum: String, accountState: String)
}
