/*
 * Stores a non-null config as ConfigManager.notifyConfig, then always forwards it, null included,
 * to the wrapped callback.
 */
package app.oaid

import com.alibaba.fastjson.JSONObject

class NotifyConfigCallback(private val callback: (JSONObject?) -> Unit) : (JSONObject?) -> Unit {
    override fun invoke(config: JSONObject?) {
        config?.let { ConfigManager.notifyConfig = it }
        callback.invoke(config)
    }
}
