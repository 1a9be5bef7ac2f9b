/*
 * Receives image bytes from an RxJava stream and hands each emitted array to the state presenter's
 * view; any error becomes a failure with code -1 and a fixed message.
 */
package app.feedback.presenter

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class CaptchaObserver(
    val presenter: StatePresenter,
    pinUrl: String,
) : Observer<ByteArray> {
    override fun onSubscribe(d: Disposable) = Unit

    override fun onNext(bs: ByteArray) {
        presenter.view?.showBytes(bs)
    }

    override fun onError(e: Throwable) {
        presenter.view?.onFailure(-1, "图形验证码获取失败")
    }

    override fun onComplete() = Unit

}
