/*
 * View contract that only shows and hides loading, plus failure reporting.
 */
package app.main.view

import app.base.net.FailureCallback

interface SimpleActionView : FailureCallback {
    fun showLoading()
    fun hideLoading()
}
