/*
 * FailureCallback that ignores every failure; CurrentTimeSync passes it as its constructor
 * callback.
 */
package app.oaid

import app.base.net.FailureCallback

object EmptyCallback : FailureCallback {

    override fun onFailure(code: Int, message: String?) {
        /* no-op */
    }
}
