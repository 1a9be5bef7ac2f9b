/*
 * Keeps the paging state of the request (page size, index, refresh and next flags, and title) and
 * passes it to showPage with the returned list, so the view knows which request the page answers.
 */
package app.feedback.presenter

import app.request.ResponseObserver
import com.alibaba.fastjson.JSONObject

class ReportListCallback(
    val presenter: BaseListPresenter,
    val pageIndex: Int,
    val pageSize: Int,
    val isRefresh: Boolean,
    val isNext: Boolean,
    val title: String?,
) : ResponseObserver<List<JSONObject>?>() {

    override fun onSuccess2(o: List<JSONObject>?) {
        presenter.view?.showPage(pageSize, pageIndex, isRefresh, isNext, title, o)
    }

    override fun onFailure2(code: Int, message: String) {
        presenter.view?.onFailure(code, message)
    }

}
