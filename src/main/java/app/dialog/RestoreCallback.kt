/*
 * Adapts a ResponseObserver to the RestoreTask's view, forwarding success results and failure
 * codes with their messages.
 */
package app.dialog

import app.request.ResponseObserver

class RestoreCallback(val request: RestoreDialog.RestoreTask, phone: String?, content: String?) : ResponseObserver<Any>() {

    override fun onSuccess2(result: Any?) {
        request.view?.onSuccess(result)
    }

    override fun onFailure2(code: Int, message: String?) {
        request.view?.onFailure(code, message)
    }
}
