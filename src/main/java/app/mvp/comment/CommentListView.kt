/*
 * Contract for showing comments, where the list may be null.
 */
package app.mvp.comment

import app.base.net.FailureCallback
import com.zx.core.code.entity.Comment

interface CommentListView : FailureCallback {
    fun showComments(list: List<Comment>?, b: Boolean)
}
