/*
 * View contract for non-null toast messages and hiding loading.
 */
package app.main.view

import app.base.net.FailureCallback

interface MessageView : FailureCallback {
    fun showToast(message: String)
    fun hideLoading()
}
