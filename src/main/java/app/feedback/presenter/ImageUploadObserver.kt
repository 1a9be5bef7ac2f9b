/*
 * RxJava observer that adds each emitted item, as a String, to the shared list. On completion it
 * shows a toast and hands the list to the callback. On error it reports code -1 with the exception
 * message, and the callback is not run.
 */
package app.feedback.presenter

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import app.net.callback.ResultCallback

import java.util.ArrayList

class ImageUploadObserver(
    private val presenter: FeedbackPresenter2,
    private val data: ArrayList<String>,
    private val ret: ResultCallback<Any>
) : Observer<Any> {

    override fun onComplete() {
        presenter.view?.showToast("正在提交数据")
        ret.onResult(data)
    }

    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(data: Any) {
        this.data.add(data as String)
    }

    override fun onError(e: Throwable) {
        presenter.view?.onFailure(-1, e.message)
    }
}
