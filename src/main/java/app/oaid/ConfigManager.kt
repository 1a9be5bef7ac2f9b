/*
 * Caches remote system configurations in a singleton, fetching each one by its type name through
 * SystemConfigFetcher and keeping the returned JSONObject in a field. Every loader follows the
 * same pattern: it serves the cached field if it is set, otherwise it calls loadConfig, stores
 * only a non-null result and hands the result (or null) to the callback. loadTaskConfigs fans out
 * four loads and joins them into one merged map. Failed fetches are never cached, so a later call
 * fetches again.
 */
package app.oaid

import app.feedback.presenter.SystemConfigFetcher
import app.net.core.LogUtils
import com.alibaba.fastjson.JSONObject

object ConfigManager {

    var taskPropConfig: JSONObject? = null
    var taskConfig: JSONObject? = null
    var serviceConfig: JSONObject? = null
    var taskConfigMap: JSONObject? = null
    var rewardConfig: JSONObject? = null
    var notifyConfig: JSONObject? = null
    var qrRouteApps: List<JSONObject>? = null
    var imTaskConfig: JSONObject? = null
    var appConfig: JSONObject? = null
    var mineConfig: JSONObject? = null
    var baseConfig: JSONObject? = null
    var shareUrlConfig: JSONObject? = null
    /** The welfare withdrawal's config (PromotionMoneyConfig), once KCacheCallback has it */
    @JvmField var cachedConfig: JSONObject? = null
    val client = SystemConfigFetcher()
    /** ConfigManager 自身（调用方以 ConfigManager.instance 取用） */
    @JvmField val instance = this

    /** 域名配置随应用配置（AppConfig）下发 */
    fun setDomainListener(listener: (JSONObject?) -> Unit) = loadAppConfig(listener)

    /**
     * A cached value is delivered synchronously on the caller's thread, while a fetched one
     * arrives in the fetcher's callback.
     */
    fun loadAppConfig(callback: (JSONObject?) -> Unit) {
        val cached = this.appConfig
        if (cached != null) {
            callback(cached)
        } else {
            loadConfig("AppConfig") {
                if (it != null) {
                    this.appConfig = it
                }
                callback(it)
            }
        }
    }

    /**
     * The error handler logs the message and reports null, so every caller treats null as the
     * failure signal.
     */
    fun loadConfig(type: String, callback: (JSONObject?) -> Unit) {
        client.fetchSystemConfig(type, {
            callback(it)
        }) { _, msg ->
            LogUtils.info("ConfigManager", msg)
            callback(null)
        }
    }

    fun loadImTaskConfig(callback: (JSONObject?) -> Unit) {
        val imTaskConfig = imTaskConfig
        if (imTaskConfig != null) {
            callback(imTaskConfig)
        } else {
            loadConfig("ImTaskConfig") {
                if (it != null) {
                    this.imTaskConfig = it
                }
                callback(it)
            }
        }
    }

    /**
     * Keys from the three configs are copied into one map, and a key present in more than one is
     * taken from whichever fetch completes last. The ShareUrl result only counts toward completion
     * and is not merged. The map is delivered even if a part failed, but it is cached only when
     * all four succeed. For example, if three loads succeed and ShareUrl returns null, the
     * callback gets the three configs' keys and taskConfigMap stays null.
     */
    fun loadTaskConfigs(callback: (JSONObject?) -> Unit) {
        val cached = this.taskConfigMap
        if (cached != null) {
            callback(cached)
        } else {
            val map = JSONObject()
            var count = 0
            var failed = false
            // Delivers the merged map once all four loads below have finished.
            val check: () -> Unit = object : () -> Unit {
                // The lock on this single object serialises the increments, so exactly one call
                // sees count reach 4 and delivers the map.
                @Synchronized
                override fun invoke() {
                    if (++count == 4) {
                        if (!failed) {
                            taskConfigMap = map
                        }
                        callback(map)
                    }
                }
            }
            loadConfig("TaskOwnerMoneySharing") {
                if (it != null) {
                    for (key in it.keys) {
                        map.put(key, it[key])
                    }
                } else {
                    failed = true
                }
                check()
            }
            loadConfig("RedEnvelope") {
                if (it != null) {
                    for (key in it.keys) {
                        map.put(key, it[key])
                    }
                } else {
                    failed = true
                }
                check()
            }
            loadConfig("UserRewardConfig") {
                if (it != null) {
                    for (key in it.keys) {
                        map.put(key, it[key])
                    }
                } else {
                    failed = true
                }
                check()
            }
            loadShareUrl {
                if (it == null) {
                    failed = true
                }
                check()
            }
        }
    }

    /**
     * When cached is true the stored value is skipped and getPropForTask is always invoked with no
     * arguments. When it is false, a stored value short-circuits the call.
     */
    fun loadPropForTask(cached: Boolean, callback: (JSONObject?) -> Unit) {
        if (!cached) {
            val taskPropConfig = taskPropConfig
            if (taskPropConfig != null) {
                callback(taskPropConfig)
                return
            }
        }
        client.invokeService<JSONObject?>(
            "getPropForTask", arrayOf(), emptyArray(), { call_res ->
                if (call_res != null) {
                    this.taskPropConfig = call_res
                }
                callback(call_res)
            }
        )
    }

    fun loadQrRouteApps(callback: (List<JSONObject>?) -> Unit) {
        val itemList = this.qrRouteApps
        if (itemList != null) {
            callback(itemList)
        } else {
            // A missing "apps" array or a failed fetch yields null. Storing that null leaves the
            // cache empty, so the next call fetches again.
            loadConfig("QrRouteAppConfig") { res ->
                val jsonArray = res?.getJSONArray("apps")
                val apps =
                    if (res == null || jsonArray == null) null
                    else jsonArray.toJavaList(JSONObject::class.java)
                this.qrRouteApps = apps
                callback(apps)
            }
        }
    }

    /**
     * This is also the fourth step of loadTaskConfigs. When the share URL config is cached, that
     * step completes synchronously.
     */
    fun loadShareUrl(callback: (JSONObject?) -> Unit) {
        val shareUrlConfig = shareUrlConfig
        if (shareUrlConfig != null) {
            callback(shareUrlConfig)
        } else {
            loadConfig("ShareUrl") {
                if (it != null) {
                    this.shareUrlConfig = it
                }
                callback(it)
            }
        }
    }

}
