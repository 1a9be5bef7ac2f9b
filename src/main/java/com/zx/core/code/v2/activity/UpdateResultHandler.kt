/*
 * Ends the update flow: it closes the loading dialog and, on success, posts a user-refresh event
 * and finishes the activity.
 */
package com.zx.core.code.v2.activity

import app.net.core.showInfoToastBottom
import app.helper.KeyValue
import org.greenrobot.eventbus.EventBus

internal class UpdateResultHandler(val outer: FaceAuthResultHandler) : Function2<Boolean, String?, Unit> {
    override fun invoke(success: Boolean, message: String?) {
        outer.outer.outer.outer.loadingDialog?.cancel()
        if (success) {
            showInfoToastBottom("认证成功")
            // The event is posted before finish so that listeners reload user data.
            EventBus.getDefault().post(KeyValue("REQUEST_USER_UPDATE", null))
            outer.outer.outer.outer.finish()
        } else {
            showInfoToastBottom(message)
        }
    }
}
