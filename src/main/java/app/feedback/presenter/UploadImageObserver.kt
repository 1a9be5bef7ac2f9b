/*
 * Gathers uploaded image strings into the given images list. When the stream completes, it shows a
 * progress message and passes the whole list to the callback.
 */
package app.feedback.presenter

import app.main.view.StringResultListener
import app.net.callback.ResultCallback
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class UploadImageObserver(
    val owner: ViolationPresenter,
    val images: ArrayList<String>,
    val callback: ResultCallback<ArrayList<String>>
) : Observer<String> {

    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(t: String) {
        images.add(t)
    }

    /**
     * The callback is not called after an error, because RxJava does not follow onError with
     * onComplete.
     */
    override fun onError(e: Throwable) {
        (owner.view as? StringResultListener)?.onFailure(-1, e.message)
    }

    override fun onComplete() {
        (owner.view as? StringResultListener)?.onResult("正在提交数据")
        // The list object itself is passed, not a copy made here.
        callback.onResult(images)
    }


}
