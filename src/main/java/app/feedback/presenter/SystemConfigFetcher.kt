/*
 * Fetches a system config by type through ServiceInvoker's by-name call to getSystemConfig. It
 * hands the JSON result to config and errors to err, and a null message becomes an empty string.
 */
package app.feedback.presenter

import com.alibaba.fastjson.JSONObject

class SystemConfigFetcher : ServiceInvoker() {

    fun fetchSystemConfig(
        type: String, config: (JSONObject) -> Unit,
        err: (Int, String) -> Unit
    ) {
        invokeService("getSystemConfig",
            arrayOf(String::class.java),
            arrayOf(type),
            { result: JSONObject ->
                config(result)
            }, { code: Int, message: String? ->
                err(code, message ?: "")
            })
    }
}
