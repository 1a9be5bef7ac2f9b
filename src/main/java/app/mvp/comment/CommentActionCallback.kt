/*
 * Reports a finished comment action: success calls the view's onSuccess with no data, and failure
 * forwards the code and message.
 */
package app.mvp.comment

import app.request.ResponseObserver
import com.zx.core.code.entity.Comment

class CommentActionCallback(
        private val presenter: CommentPresenter,
        comment: Comment
) : ResponseObserver<Any?>() {
    override fun onSuccess2(result: Any?) {
        presenter.view?.onSuccess()
    }

    override fun onFailure2(code: Int, msg: String?) {
        presenter.view?.onFailure(code, msg)
    }
}
