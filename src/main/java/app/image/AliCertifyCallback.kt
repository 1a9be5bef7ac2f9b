/*
 * Handles the server reply to a real-name certification request. A JSON reply has its register id
 * stored in RealNameAuthManager, and the register URL is opened when an activity is current. A
 * null reply or a failed request is reported as FAIL with VerifyType.ALI_PAY_CERTIFY.
 */
package app.image

import com.alibaba.fastjson.JSONObject
import app.model.enums.VerifyType
import app.request.ResponseObserver

class AliCertifyCallback : ResponseObserver<Any?>() {
    override fun onSuccess2(data: Any?) {
        val jsonObject = data as JSONObject?
        if (jsonObject != null) {
            val outRegisterId = jsonObject.getString("outRegisterId")
            val registerUrl = jsonObject.getString("registerUrl")
            RealNameAuthManager.authToken = outRegisterId
            RealNameAuthManager.registerUrl = outRegisterId
            RealNameAuthManager.currentActivity?.let {
                // The register URL may arrive wrapped in double quotes, so one leading and one
                // trailing quote are stripped. With no current activity, nothing is launched and
                // no result is reported.
                RealNameAuthManager.launchRegisterUrl(RealNameAuthManager.instance, it, outRegisterId, registerUrl.removeSuffix("\"").removePrefix("\""))
            }
        } else {
            RealNameAuthManager.resultCallback.invoke(RealNameAuthManager.AuthResult.FAIL, VerifyType.ALI_PAY_CERTIFY, null, "onResult data == null")
        }
    }

    override fun onFailure2(code: Int, message: String?) {
        RealNameAuthManager.resultCallback.invoke(RealNameAuthManager.AuthResult.FAIL, VerifyType.ALI_PAY_CERTIFY, null, message)
    }

}
