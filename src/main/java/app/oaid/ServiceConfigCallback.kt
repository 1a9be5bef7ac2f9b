/*
 * Stores a non-null config as ConfigManager.serviceConfig, then always forwards it, null included,
 * to the wrapped callback.
 */
package app.oaid

import com.alibaba.fastjson.JSONObject

class ServiceConfigCallback(private val callback: (JSONObject?) -> Unit) : (JSONObject?) -> Unit {
    override fun invoke(config: JSONObject?) {
        config?.let { ConfigManager.serviceConfig = it }
        callback.invoke(config)
    }
}
