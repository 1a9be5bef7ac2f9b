package app.oaid

import com.alibaba.fastjson.JSONObject

/** Hands a loaded config (or null) to [callback]. */
class MCacheCallback(private val callback: (JSONObject?) -> Unit) : (JSONObject?) -> Unit {
    override fun invoke(config: JSONObject?) = callback(config)
}
