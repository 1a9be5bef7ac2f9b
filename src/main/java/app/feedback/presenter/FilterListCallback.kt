/*
 * Delivers one page of BanPresenter's filter list to the view and flags it as a refresh only when
 * the requested page is 1; failures go to onFailure.
 */
package app.feedback.presenter

import app.model.enums.SearchKeyType
import app.request.ResponseObserver
import com.alibaba.fastjson.JSONObject

class FilterListCallback(private val presenter: BanPresenter, type: SearchKeyType?, target: String?, page: Int, pageSize: Int) : ResponseObserver<Any?>() {
    private val isRefresh = page

    override fun onFailure2(code: Int, message: String?) {
        presenter.view?.onFailure(code, message)
    }

    override fun onSuccess2(`object`: Any?) {
        val list = `object` as List<JSONObject>?
        presenter.view?.showList(list, isRefresh == 1)
    }
}
