/*
 * Caches a non-null reward config in ConfigManager, then passes the result, null included, to the
 * wrapped callback.
 */
package app.oaid

import com.alibaba.fastjson.JSONObject

class RewardConfigCallback(
    val callback: (JSONObject?) -> Unit,
) : (JSONObject?) -> Unit {

    override fun invoke(call_res: JSONObject?) {
        if (call_res != null) {
            ConfigManager.rewardConfig = call_res
        }
        callback(call_res)
    }
}
