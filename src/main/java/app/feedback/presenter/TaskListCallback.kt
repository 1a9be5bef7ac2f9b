/*
 * Delivers a task list reply to whichever of two presenters it was built with. A
 * TaskListPresenter2 receives a typed Task list, while a SimplePresenter receives JSON rows as a
 * first or next page, depending on mode.
 */
package app.feedback.presenter

import app.request.ResponseObserver
import com.alibaba.fastjson.JSONObject
import com.zx.core.code.entity.Task

class TaskListCallback private constructor(private val presenter: SimplePresenter?, private val listPresenter: TaskListPresenter2?, private val mode: Int) : ResponseObserver<Any>(){
    /**
     * mode 1 selects the next-page path and any other value shows a first page; the id argument is
     * not kept.
     */
    constructor(presenter: SimplePresenter, mode: Int, id: Int) : this(presenter, null, mode)

    constructor(presenter: TaskListPresenter2) : this(null, presenter, 0)

    override fun onSuccess2(data: Any?) {
        // For the list presenter a null reply shows nothing, while a SimplePresenter still
        // receives a null page.
        if (listPresenter != null) {
            data?.let { listPresenter.view?.showTasks(it as ArrayList<Task>) }
            return
        }
        val result = data as List<JSONObject>?
        if(mode==1){
            presenter?.view?.showNextPage(result)
        }else presenter?.view?.showFirstPage(result)
    }

    override fun onFailure2(code: Int, msg: String?) {
        (presenter?.view ?: listPresenter?.view)?.onFailure(code, msg)
    }
}
