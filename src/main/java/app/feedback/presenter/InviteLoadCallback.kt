/*
 * Passes the first element of the loaded list to onParamsReceived, so [a, b] delivers a, while a
 * null or empty list delivers null. Failures go to onFailure.
 */
package app.feedback.presenter

import app.model.enums.VipPackageType
import app.request.ResponseObserver
import com.alibaba.fastjson.JSONObject

class InviteLoadCallback(private val presenter: InvitePresenter, vLevel : Array<VipPackageType>) : ResponseObserver<List<JSONObject>>() {
    override fun onSuccess2(result: List<JSONObject>?) {
        if(result.isNullOrEmpty()) presenter.view?.onParamsReceived(null)
        else presenter.view?.onParamsReceived(result[0])
    }

    override fun onFailure2(code: Int, msg: String?) {
        presenter.view?.onFailure(code, msg)
    }
}
