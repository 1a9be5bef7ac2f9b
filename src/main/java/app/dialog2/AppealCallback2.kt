/*
 * Forwards a response's success result, or its failure code and message, to the holder's view, and
 * does nothing when that view is null.
 */
package app.dialog2

import app.dialog2.AppealDialog2.AppealHolder
import app.request.ResponseObserver

class AppealCallback2(
        private val holder: AppealHolder,
        content: String,
        phone: String
) : ResponseObserver<Any>() {
    override fun onSuccess2(t: Any) {
        holder.view?.onSuccess(t)
    }

    override fun onFailure2(code: Int, msg: String) {
        holder.view?.onFailure(code, msg)
    }
}
