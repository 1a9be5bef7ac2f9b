/*
 * Callback for a string result code or a timeout, plus inherited failure handling.
 */
package app.main.view

import app.base.net.FailureCallback

interface StringResultListener : FailureCallback {
    fun onResult(code: String?)
    fun onTimeout()
}
