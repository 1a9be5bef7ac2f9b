/*
 * A NetworkApi presenter that builds ReserveServiceApi calls against the host that
 * PrefUtils.getReserveHost returns, which is given a fixed default.
 */
package app.feedback.presenter

import app.base.net.NetworkApi
import app.helper.PrefUtils
import app.main.view.JsonView
import app.mvp.presenter.ReserveServiceApi

class MessageListPresenter(view: JsonView?) : NetworkApi<JsonView, ReserveServiceApi>(view) {

    override fun getServiceClass(): Class<ReserveServiceApi> {
        return ReserveServiceApi::class.java
    }

    override fun getBaseUrl(): String {
        return PrefUtils.getReserveHost("https://api.service.example")
    }
}
