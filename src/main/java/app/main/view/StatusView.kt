/*
 * View contract for a message, a status with a code and message, or a bare code.
 */
package app.main.view

import app.base.net.FailureCallback

interface StatusView : FailureCallback {
    fun showMessage(message: String?)
    fun showStatus(status: Int, code: Int, message: String?)
    fun showCode(code: Int)
}
