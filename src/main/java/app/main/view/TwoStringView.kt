/*
 * View contract receiving a pair of strings in which only the first may be null.
 */
package app.main.view

import app.base.net.FailureCallback

interface TwoStringView : FailureCallback {
    fun showPair(first: String?, second: String)
}
