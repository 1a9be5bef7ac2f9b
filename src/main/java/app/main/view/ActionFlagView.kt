/*
 * View contract for toasts, hiding loading and toggling enabled state.
 */
package app.main.view

import app.base.net.FailureCallback

interface ActionFlagView : FailureCallback {
    fun showToast(message: String)
    fun hideLoading()
    fun setEnabled(enabled: Boolean)
}
