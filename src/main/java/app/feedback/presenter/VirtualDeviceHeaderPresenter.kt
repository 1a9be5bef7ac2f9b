/*
 * Adds an isVirtualDevice header to request builders passed to addHeaders. Its value is "true" or
 * "false" from AppHelper.hasArmAndX86Abi(), and a null builder is skipped.
 */
package app.feedback.presenter

import app.helper.AppHelper
import app.main.view.PhoneBindView
import app.mvp.presenter.ServicePresenter
import okhttp3.Request

class VirtualDeviceHeaderPresenter(view: PhoneBindView) : ServicePresenter<PhoneBindView>(view) {
    override fun addHeaders(builder: Request.Builder?) {
        builder?.addHeader("isVirtualDevice", AppHelper.hasArmAndX86Abi().toString())
    }
}
