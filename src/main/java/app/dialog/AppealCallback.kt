/*
 * Relays each appeal response to the request's optional callback: failures pass code and message,
 * successes pass the value.
 */
package app.dialog

import app.request.ResponseObserver

class AppealCallback(val request: AppealDialog.AppealRequest, reason: String) : ResponseObserver<Any>() {
    override fun onFailure2(code: Int, message: String?) {
        request.callback?.onFailure(code, message)
    }

    override fun onSuccess2(t: Any) {
        request.callback?.onSuccess(t)
    }
}
