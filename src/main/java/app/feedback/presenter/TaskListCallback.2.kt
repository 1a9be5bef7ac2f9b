package app.feedback.presenter

import app.request.ResponseObserver

class TaskListCallback(private val presenter: TaskListPresenter2) : ResponseObserver<Any>() {
    override fun onFailure2(state: Int, message: String?) {
        presenter.view?.onFailure(state, message)
    }

    override fun onSuccess2(data: Any?) {
        data?.let {
            presenter.view?.showTasks(it as ArrayList<Any>)
        }
    }
}
