package app.oaid

import com.alibaba.fastjson.JSONObject

/** Keeps a loaded config as ConfigManager.cachedConfig (later screens take it from there), then hands it on. */
class KCacheCallback(private val handler: (JSONObject) -> Unit) : (JSONObject?) -> Unit {
    override fun invoke(config: JSONObject?) {
        if (config != null) {
            ConfigManager.cachedConfig = config
            handler(config)
        }
    }
}
