/*
 * Forwards a TaskListPresenter response to its view: success shows the data as a Subject list, and
 * failure calls onFailure.
 */
package app.feedback.presenter

import app.request.ResponseObserver
import com.zx.core.code.entity.Subject

class ListResponseCallback(val presenter: TaskListPresenter) :
    ResponseObserver<Any>() {
    override fun onFailure2(code: Int, msg: String) {
        presenter.view?.onFailure(code, msg)
    }

    override fun onSuccess2(data: Any) {
        presenter.view?.showSubjects(data as List<Subject?>)
    }
}
