/*
 * Relays appeal response success or failure to the request's view callback, doing nothing when
 * view is null.
 */
package app.dialog2

import app.request.ResponseObserver

class AppealCallback(val request: AppealDialog.AppealRequest, params: String) : ResponseObserver<Any>() {

    override fun onFailure2(code: Int, msg: String) {
        request.view?.onFailure(code, msg)
    }

    override fun onSuccess2(other: Any) {
        request.view?.onSuccess(other)
    }

}
