package app.feedback.presenter

import app.main.view.UserInfoAuthView
import app.helper.AppHelper
import app.mvp.presenter.ServicePresenter
import okhttp3.Request

class UserInfoPresenter(view: UserInfoAuthView) : ServicePresenter<UserInfoAuthView>(view) {
    override fun addHeaders(builder: Request.Builder?) {
        builder?.addHeader("isVirtualDevice", AppHelper.hasArmAndX86Abi().toString())
    }
}
