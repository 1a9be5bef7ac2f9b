/*
 * Delivers a list response to the examine list view, along with a flag derived from refresh.
 */
package app.feedback.presenter

import com.alibaba.fastjson.JSONObject
import app.request.ResponseObserver

class ListCallback2(private val presenter: ExamineListPresenter, keyword: String?, private val refresh: Int, pageSize: Int) : ResponseObserver<Any>() {

    override fun onFailure2(state: Int, message: String?) {
        presenter.view?.onFailure(state, message)
    }

    override fun onSuccess2(data: Any?) {
        // The flag is true only when refresh is 1; for example, 0 or 2 give false.
        presenter.view?.showItems(data as ArrayList<JSONObject>?, refresh == 1)
    }
}
