/*
 * Receives image bytes from an RxJava stream and hands each emitted array to the FileUploadView
 * through showBytes.
 */
package app.feedback.presenter

import app.main.view.FileUploadView
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class CaptchaImageObserver(
    val presenter: ChangePhonePresenter,
    phone: String
) : Observer<ByteArray> {
    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(t: ByteArray) {
        (presenter.view as? FileUploadView)?.showBytes(t)
    }

    /**
     * Any error is reported with code -1 and a fixed message; the exception itself is not passed
     * on.
     */
    override fun onError(e: Throwable) {
        (presenter.view as? FileUploadView)?.onFailure(-1, "图形验证码获取失败")
    }

    override fun onComplete() {

    }
}
