/*
 * Reports a bind result to the handler's activity: its loading dialog is cancelled in either case,
 * then success shows a toast, notifies the activity and finishes it, while failure toasts the
 * given message.
 */
package com.zx.core.code.v2.activity

import app.net.core.AppUtils

class BindResultCallback(private val handler: ResultHandler) : (Boolean, String?) -> Unit {
    override fun invoke(successValue: Boolean, msgValue: String?) {
        val act = handler.activity
        act.loadingDialog?.cancel()
        if (successValue) {
            AppUtils.showInfoToastBottom("绑定成功！")
            handler.activity.onBindSucceeded()
            handler.activity.finish()
        } else {
            AppUtils.showInfoToastBottom(msgValue)
        }
    }
}
