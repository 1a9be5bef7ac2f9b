package app.oaid

import com.alibaba.fastjson.JSONObject

/**
 * Stores a non-null config in ConfigManager.taskConfig, then always forwards it, null included, to
 * the wrapped callback.
 */
class TaskConfigCallback(private val callback: (JSONObject?) -> Unit) : (JSONObject?) -> Unit {
    override fun invoke(config: JSONObject?) {
        config?.let { ConfigManager.taskConfig = it }
        callback.invoke(config)
    }
}
