/*
 * Adds each string the upload stream emits to results. When the stream completes, it shows a toast
 * on the ClashPresenter's view and hands the whole list to callback, for example a
 * ClashFeedbackSubmitter.
 */
package app.feedback.presenter

import app.net.callback.ResultCallback
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class ClashUploadObserver<T>(val presenter: ClashPresenter, val results: ArrayList<String>, val callback: ResultCallback<T>) : Observer<String> {
    override fun onComplete() {
        presenter.view?.showToast("正在提交数据")
        callback.onResult(results as T)
    }

    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(bean: String) {
        results.add(bean)
    }

    /**
     * Under RxJava's contract, onComplete does not follow an error, so callback never runs and
     * only code -1 with the message reaches the view.
     */
    override fun onError(e: Throwable) {
        presenter.view?.onFailure(-1, e.message)
    }
}
