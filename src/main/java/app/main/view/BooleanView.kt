/*
 * View contract receiving one boolean flag, plus failure reporting.
 */
package app.main.view

import app.base.net.FailureCallback

interface BooleanView : FailureCallback {
    fun showFlag(flag: Boolean)
}
