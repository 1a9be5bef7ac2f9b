/*
 * Creates a fresh CommentPresenter for the given CommentDialog on each invocation.
 */
package app.dialog2

import app.mvp.comment.CommentPresenter

class PresenterFactory(val commentDialog: CommentDialog) : Function0<CommentPresenter> {

    override fun invoke(): CommentPresenter {
        return CommentPresenter(commentDialog)
    }
}
