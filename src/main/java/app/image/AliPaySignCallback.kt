/*
 * Handles the Alipay sign reply used for account recovery. It reads aliPayCertifySignVO from the
 * JSON reply and stores the top-level token and registerUrl on RealNameAuthManager. It then opens
 * the register URL from the current activity. A missing reply or a missing aliPayCertifySignVO
 * reports FAIL with a null token.
 */
package app.image

import app.image.RealNameAuthManager.AuthResult
import app.image.RealNameAuthManager.resultCallback
import app.model.enums.VerifyType
import app.request.ResponseObserver
import com.alibaba.fastjson.JSONObject

// Alipay certify sign callback
class AliPaySignCallback: ResponseObserver<Any?>() {
    override fun onFailure2(code: Int, msg: String?) {
        resultCallback(AuthResult.FAIL, VerifyType.ALI_PAY_CERTIFY, null, msg)
    }

    override fun onSuccess2(data: Any?) {
        val data = data as JSONObject?
        data?.also { result ->
            val aliPayCertifySignVO = result.getJSONObject("aliPayCertifySignVO")
            aliPayCertifySignVO?.also {
                val outRegisterId = it.getString("outRegisterId")
                val registerUrl = it.getString("registerUrl")

                RealNameAuthManager.authToken = result.getString("token")
                // registerUrl is stored as received. Only the copy passed to launchRegisterUrl has
                // one leading and one trailing double quote removed, so "abc" with quotes becomes
                // abc. If no activity is stored, nothing is launched and no result is reported.
                RealNameAuthManager.registerUrl = registerUrl
                /*跳转支付宝核验*/

                RealNameAuthManager.currentActivity?.also { activity ->
                    RealNameAuthManager.launchRegisterUrl(
                        RealNameAuthManager,
                        activity,
                        outRegisterId,
                        registerUrl.removePrefix("\"").removeSuffix("\"")
                    )
                }

            } ?: run {
                resultCallback(AuthResult.FAIL, VerifyType.ALI_PAY_CERTIFY, null, "onResult aliPayCertifySignVO == null")
            }

        } ?: run {
            resultCallback(AuthResult.FAIL, VerifyType.ALI_PAY_CERTIFY, null, "onResult data == null")
        }
    }
}
