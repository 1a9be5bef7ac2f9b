/*
 * Presenter for a CommentListView; CommentListCallback reads its view.
 */
package app.mvp.comment

import app.mvp.ViewPresenter

class CommentListPresenter(commentListView: CommentListView) : ViewPresenter<CommentListView>(commentListView)
