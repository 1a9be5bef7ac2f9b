package app.feedback.presenter

import app.request.ResponseObserver

class ListCallback(
    val presenter: ServiceHolderPresenter,
    pageIndex: Int,
    val type: Int,
) : ResponseObserver<List<SimpleEntity>?>() {

    override fun onSuccess2(o: List<SimpleEntity>?) {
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
