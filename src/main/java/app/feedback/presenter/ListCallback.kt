/*
 * Routes a loaded task list to the presenter's view as a next or first page, and passes failures
 * to the view.
 */
package app.feedback.presenter

import app.request.ResponseObserver
import com.zx.core.code.entity.MyTask

class ListCallback(
    val presenter: ServiceHolderPresenter,
    pageIndex: Int,
    val type: Int,
) : ResponseObserver<List<MyTask>>() {

    override fun onSuccess2(o: List<MyTask>) {
        // Any type other than 1, such as 0, shows the list as a first page.
        if (type == 1) {
            presenter.view?.showNextPage(o)
        } else {
            presenter.view?.showFirstPage(o)
        }
    }

    override fun onFailure2(code: Int, message: String) {
        presenter.view?.onFailure(code, message)
    }

}
