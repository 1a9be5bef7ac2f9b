/*
 * Presenter for a CommentView; CommentActionCallback reads its view.
 */
package app.mvp.comment

import app.mvp.ViewPresenter

class CommentPresenter(commentView: CommentView) : ViewPresenter<CommentView>(commentView)
