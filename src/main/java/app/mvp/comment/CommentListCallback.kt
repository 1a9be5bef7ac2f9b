/*
 * Passes a loaded comment list to the view, even when it is null; failures are only logged.
 */
package app.mvp.comment

import app.net.core.LogUtils
import app.request.ResponseObserver
import com.zx.core.code.entity.Comment

class CommentListCallback(
        private val presenter: CommentListPresenter,
        private val loadType: Int
) : ResponseObserver<Any?>() {
    /**
     * Failures only reach the log, and the view's onFailure is not called.
     */
    override fun onFailure2(code: Int, msg: String) {
        LogUtils.error(LogUtils.tag, msg)
    }

    override fun onSuccess2(result: Any?) {
        presenter.view?.showComments((result as List<Comment>?), (loadType == 1))
    }
}
