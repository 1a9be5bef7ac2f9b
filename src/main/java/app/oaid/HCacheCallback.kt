package app.oaid

import com.alibaba.fastjson.JSONObject

/** Keeps the task config (TaskConfig) in ConfigManager once fetched, then hands it on. */
class HCacheCallback(private val callback: (JSONObject?) -> Unit) : (JSONObject?) -> Unit {
    override fun invoke(config: JSONObject?) {
        if (config != null) ConfigManager.serviceConfig = config
        callback(config)
    }
}
