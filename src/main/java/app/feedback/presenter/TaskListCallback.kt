package app.feedback.presenter

import app.request.ResponseObserver

class TaskListCallback<T>(private val presenter: SimplePresenter, private val mode:Int, id:Int) : ResponseObserver<List<T>>(){
    override fun onSuccess2(result: List<T>?) {
        if(mode==1){
            presenter.view?.showNextPage(result)
        }else presenter.view?.showFirstPage(result)
    }

    override fun onFailure2(code: Int, msg: String?) {
        presenter.view?.onFailure(code, msg)
    }
}
