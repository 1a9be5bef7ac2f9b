/*
 * Contract for a comment screen's loading and success states.
 */
package app.mvp.comment

import app.base.net.FailureCallback

interface CommentView : FailureCallback {
    fun showLoading()
    fun onSuccess()
}
