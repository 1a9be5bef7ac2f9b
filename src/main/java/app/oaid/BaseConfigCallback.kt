/*
 * Wraps a config callback: stores a non-null config in ConfigManager.baseConfig, then always
 * forwards it, null included.
 */
package app.oaid

import com.alibaba.fastjson.JSONObject

class BaseConfigCallback(private val callback: (JSONObject?) -> Unit) : (JSONObject?) -> Unit {
    override fun invoke(config: JSONObject?) {
        config?.let { ConfigManager.baseConfig = it }
        callback.invoke(config)
    }
}
