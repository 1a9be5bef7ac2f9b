/*
 * Requests enterprise data from the service and routes the result to EnterpriseCallback.
 */
package app.feedback.presenter

import app.main.view.EnterpriseView
import app.mvp.presenter.ServicePresenter
import app.net.core.AppUtils

class EnterprisePresenter(view: EnterpriseView) : ServicePresenter<EnterpriseView>(view) {
    /** 拉取企业认证信息，结果交给 EnterpriseCallback */
    fun requestBySubscribe() {
        // Does nothing when the service is null, so neither callback method runs.
        service?.let { AppUtils.subscribeBitmapAsync(it.getEnterprise(), EnterpriseCallback(this)) }
    }
}
