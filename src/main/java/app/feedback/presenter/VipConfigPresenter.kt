/*
 * Loads the VIP configuration and shows it on the VipConfigView, but only when App.e holds a user.
 */
package app.feedback.presenter

import app.main.view.VipConfigView
import app.mvp.presenter.ServicePresenter
import app.net.core.subscribeBitmapAsync
import app.request.ResponseObserver
import com.yjhb.android.feibang.App
import com.zx.core.code.v2.entity.VipConfig

class VipConfigPresenter(view: VipConfigView?) : ServicePresenter<VipConfigView>(view){

    fun loadVipConfigs() {
        if(App.e == null) return
        service?.getVipConfigList()?.subscribeBitmapAsync(object: ResponseObserver<VipConfig>(){
            override fun onSuccess2(result: VipConfig?) {
                // A null configuration is not shown.
                result?.let {
                    view.showVipConfig(it)
                }
            }

            // Failures are dropped, so the view receives no callback for them.
            override fun onFailure2(code: Int, msg: String?) {
            }
        })
    }
}
