/*
 * View contract for a nullable toast message and hiding loading.
 */
package app.main.view

import app.base.net.FailureCallback

interface ErrorMessageView : FailureCallback {
    fun showToast(message: String?)
    fun hideLoading()
}
