/*
 * Loads the TaskFastAuditConfig system config on demand, caches it in auditConfig and answers key
 * lookups through a callback. The answer comes at once from the cache, or after the load returns
 * when the cache is empty.
 */
package app.oaid

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import app.feedback.presenter.SystemConfigPresenter2
import app.main.view.JsonArrayView
import app.net.callback.ResultCallback

object AuditConfig {
    @JvmField
    var auditConfig: JSONObject? = null

    /**
     * 审核相关配置
     */
    fun getConfig(key: String?, callback: ResultCallback<String?>) {
        // While the cache is empty, each call starts a load, and AuditCallback both fills the
        // cache and answers that request.
        if (auditConfig == null) {
            val systemConfigPresenter2 = SystemConfigPresenter2(AuditCallback(key,callback))
            systemConfigPresenter2.loadSystemConfig("TaskFastAuditConfig")
        } else {
            val option = auditConfig!!.getString(key)
            callback.onResult(option ?: "")
        }
    }

    class AuditCallback(private val key: String?, private val callback: ResultCallback<String?>)
        : JsonArrayView {
        override fun showObject(`object`: JSONObject?) {
            auditConfig = `object`
            // A missing key or a null object gives an empty string rather than null, just as the
            // cached path does.
            val option = `object`?.getString(key) ?: ""
            callback.onResult(option)
        }

        override fun showArray(jsonArray: JSONArray?) {
        }

        override fun onFailure(code: Int, msg: String) {
        }
    }
}
