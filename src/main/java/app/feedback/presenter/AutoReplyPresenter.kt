package app.feedback.presenter

import app.main.view.SignInView
import app.mvp.presenter.ServicePresenter
import app.net.core.AppUtils
import app.request.ResponseObserver

class AutoReplyPresenter(view: SignInView) : ServicePresenter<SignInView>(view) {
    fun loadAutoReplies(taskId: String) {
        service?.run {
            AppUtils.subscribeBitmapAsync(getAutoReplyList(taskId), object : ResponseObserver<Any>() {
                override fun onFailure2(code: Int, msg: String) {
                    (view as? SignInView)?.onFailure(code, msg)
                }

                override fun onSuccess2(o: Any) {
                    val any = o as List<Any>
                    (view as? SignInView)?.showRecords(any)
                }
            })
        }

    }

}
