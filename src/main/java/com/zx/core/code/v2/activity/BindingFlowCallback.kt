/*
 * Runs the face-authentication step once the ID check passes: it shows the activity's loading
 * dialog and starts RealNameAuthManager in BINDING mode with the stored name, handing the outcome
 * to FaceAuthResultHandler.
 */
package com.zx.core.code.v2.activity

import com.alibaba.fastjson.JSONObject
import app.image.RealNameAuthManager
import app.model.enums.BindMode

internal class BindingFlowCallback(val outer: ConfirmClickHandler) : Function1<Boolean, Unit> {
    override fun invoke(verified: Boolean) {
        // A false result ends the flow here, so the loading dialog is never shown.
        if (verified) {
            outer.outer.loadingDialog?.show()
            val realNameAuthManager = RealNameAuthManager
            val outers = outer.outer
            val mode = BindMode.BINDING.name
            val jSONObject = JSONObject()
            jSONObject.put("realName", outer.outer.name)
            realNameAuthManager.start(
                outers,
                mode,
                true,
                jSONObject,
                FaceAuthResultHandler(this))
        }
    }
}
