package app.feedback.presenter

import app.main.view.SubjectView
import app.request.ResponseObserver

class OrderListCallback(val presenter: BankCardPresenter) : ResponseObserver<Any>() {
    override fun onFailure2(code: Int, msg: String) {
        (presenter.view as? SubjectView)?.onFailure(code, msg)
    }

    override fun onSuccess2(o: Any) {
        (o as List<Any>?)?.apply {
            (presenter.view as? SubjectView)?.showList(this)
        }
    }

}
