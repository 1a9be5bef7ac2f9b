/*
 * Hands a TaskPresenter response to its view: showItems gets the data cast to a nullable
 * JSONObject list. Failures go to onFailure.
 */
package app.feedback.presenter

import com.alibaba.fastjson.JSONObject
import app.request.ResponseObserver

import java.util.ArrayList

class ItemListCallback(val presenter: TaskPresenter, value: String?) :
    ResponseObserver<Any>() {
    override fun onFailure2(code: Int, msg: String) {
        presenter.view?.onFailure(code, msg)
    }

    override fun onSuccess2(data: Any) {
        presenter.view?.showItems(data as ArrayList<JSONObject>?)
    }
}
