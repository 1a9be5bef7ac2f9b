/*
 * Stores a non-null config as ConfigManager.mineConfig, then passes it, null or not, to the
 * wrapped callback.
 */
package app.oaid

import com.alibaba.fastjson.JSONObject

class MineConfigCallback(private val callback: (JSONObject?) -> Unit) : (JSONObject?) -> Unit {
    override fun invoke(config: JSONObject?) {
        config?.let { ConfigManager.mineConfig = it }
        callback.invoke(config)
    }
}
