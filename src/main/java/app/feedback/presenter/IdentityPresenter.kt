/*
 * Loads the identity-card verification config and submits identity details, either alone or with a
 * zfb account, and reports each reply to the StatusView. Both submit methods follow the same
 * order: a login check, a loading message, then a service call that carries the current user's id
 * from App.e.
 */
package app.feedback.presenter

import app.main.view.StatusView
import app.mvp.ServicePresenter
import app.net.core.subscribeBitmapAsync
import app.request.ResponseObserver
import com.alibaba.fastjson.JSONObject
import com.yjhb.android.feibang.App

class IdentityPresenter(view: StatusView?) : ServicePresenter<StatusView>(view) {

    /**
     * Passes defaultMaxNum, defaultNum and feeAmount to showStatus. Fastjson's getIntValue reads a
     * missing key as 0, and a null result shows nothing.
     */
    fun loadAuthIdCardConfig() {
        service?.getAuthIdCardConfig()?.subscribeBitmapAsync(object :ResponseObserver<JSONObject>(){
            override fun onSuccess2(result: JSONObject?) {
                result?.let {
                    view?.showStatus(it.getIntValue("defaultMaxNum"), it.getIntValue("defaultNum"), it.getString("feeAmount"))
                }
            }
            override fun onFailure2(code: Int, msg: String?) {
                view?.onFailure(code, msg)
            }
        })
    }

    /**
     * Returns early when checkLogin() is true. On success it sends code 1 to showCode, so the view
     * can tell this submission apart from updateZfbAccount.
     */
    fun updateIdentityInfo(realName:String?, identityCode:String?, sex:Boolean, frontImg:String?, backImg:String?) {
        if(checkLogin()) return
        view?.showMessage("努力加载中...")
        service?.updateIdentityInfo(App.e!!.id, realName, identityCode, sex, frontImg, backImg)?.subscribeBitmapAsync(object: ResponseObserver<String>(){
            override fun onSuccess2(result: String?) {
                view?.showCode(1)
            }
            override fun onFailure2(code: Int, msg: String) {
                view?.onFailure(code, msg)
            }
        })
    }

    /**
     * Follows the same flow as updateIdentityInfo but also sends zfb, and success sends code 2.
     * The service takes zfb before realName, which is not the order of this method's parameters.
     */
    fun updateZfbAccount(realName:String?, zfb:String?, identityCode:String?, sex:Boolean, frontImg:String?, backImg:String?) {
        if(checkLogin()) return
        view?.showMessage("努力加载中...")
        service?.updateZfbAccount(App.e!!.id, zfb, realName, identityCode, sex, frontImg, backImg)?.subscribeBitmapAsync(object: ResponseObserver<String>(){
            override fun onSuccess2(result: String?) {
                view?.showCode(2)
            }
            override fun onFailure2(code: Int, msg: String) {
                view?.onFailure(code, msg)
            }
        })
    }
}
