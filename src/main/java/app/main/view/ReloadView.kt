/*
 * View contract with a single onReload signal, plus failure reporting.
 */
package app.main.view

import app.base.net.FailureCallback

interface ReloadView : FailureCallback {
    fun onReload()
}
