/*
 * Fetches one system configuration value by key for a TwoStringView and returns the value string
 * together with the key it was requested under.
 */
package app.feedback.presenter

import app.main.view.TwoStringView
import app.mvp.presenter.ServicePresenter
import app.net.core.AppUtils
import app.net.core.LogUtils
import app.request.ResponseObserver

class SystemConfigPresenter(view: TwoStringView?) : ServicePresenter<TwoStringView?>(view) {

    /**
     * 加载系统配置
     *
     * @param key 配置键名
     */
    fun loadSystemConfig(key: String) {
        val service = service ?: return
        AppUtils.subscribeBitmapAsync(service.getSystemConfigV2(key), object : ResponseObserver<Any?>() {
            override fun onFailure2(code: Int, message: String?) {
                // Failures are logged before they reach the view, so they are recorded even when
                // the view is null.
                LogUtils.error(LogUtils.tag, message)
                view?.onFailure(code, message)
            }

            override fun onSuccess2(data: Any?) {
                view?.showPair(data as String?, key)
            }
        })
    }
}
