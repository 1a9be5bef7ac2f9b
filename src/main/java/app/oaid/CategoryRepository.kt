/*
 * Caches a nested category tree of fastjson objects in memory and answers lookups on it.
 * fetchCategories sends the list request through OrderPresenter2 and remembers the caller's
 * callback. The CourseView callbacks then fill the cache: showList also saves the list as JSON in
 * shared preferences under KEY_PUBLISH_MANAGER, and onFailure restores that saved copy. Filters
 * and lookups recurse through each node's items array.
 */
package app.oaid

import app.feedback.presenter.OrderPresenter2
import app.feedback.presenter.PendingListCallback
import app.main.view.CourseView
import app.net.callback.ResultCallback
import app.net.core.AppUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject

object CategoryRepository : CourseView {
    var cachedCategories: List<JSONObject>? = null
    var categoryCallback: ResultCallback<List<JSONObject>>? = null
    var categoryPresenter: OrderPresenter2 = OrderPresenter2(this)

    /**
     * Only the latest callback is kept, so a caller replaced before its response arrives is never
     * notified; if the presenter has no service, no request is sent and the callback is only
     * stored.
     */
    fun fetchCategories(callback: ResultCallback<List<JSONObject>>) {
        categoryCallback = callback
        categoryPresenter.service?.apply {
            val observable = getCategoryList()
            val observer = PendingListCallback(categoryPresenter)
            AppUtils.subscribeBitmapAsync(observable, observer)
        }
    }

    override fun showList(list: List<JSONObject>?) {
        cachedCategories = list
        categoryCallback?.onResult(list)
        AppUtils.putSharedPreference(AppUtils.getAppContext(), "KEY_PUBLISH_MANAGER", JSON.toJSONString(list))
    }

    override fun showObject(info: JSONObject?) {}

    /**
     * Offline fallback: the error code and message are dropped, and the stored callback fires only
     * when an earlier showList saved a non-empty string that parses into an array.
     */
    override fun onFailure(code: Int, message: String) {
        val info = AppUtils.getSharedPreference(
            context = AppUtils.getAppContext(),
            key = "KEY_PUBLISH_MANAGER",
            default = ""
        ) as String

        if (info != "") {
            val list: MutableList<JSONObject>? =
                JSON.parseArray(info)?.toJavaList(JSONObject::class.java)
            if (list != null) {
                cachedCategories = list
                categoryCallback?.onResult(list)
            }
        }
    }

    fun hasCategories(): Boolean = cachedCategories != null

    fun flattenEnabled(list: List<JSONObject>?): List<JSONObject> {
        val result: MutableList<JSONObject> = mutableListOf()
        if (list == null) return result

        list.forEach { item ->
            val copy = item.clone() as JSONObject
            // Each kept node is a shallow clone, so swapping in filtered items leaves the cached
            // tree unchanged; getBoolean gives null for a missing key, so only an explicit false
            // drops a node with its subtree, e.g.
            // [{id:1,isEnable:false},{id:2,items:[{id:3,isEnable:false},{id:4}]}] becomes
            // [{id:2,items:[{id:4}]}].
            if (copy.getBoolean("isEnable") == false) {
                return@forEach
            }
            val subs = item.getJSONArray("items")
            if (subs != null) {
                copy["items"] = flattenEnabled(subs.toJavaList(JSONObject::class.java))
            }
            result.add(copy)
        }
        return result
    }

    fun findItemById(itemId: Int, list: List<JSONObject>?): JSONObject? {
        if (list == null) return null
        for (item in list) {
            // Pre-order depth-first search: a node is tested before its children and the first
            // match wins; getIntValue yields 0 for a missing id, so itemId 0 matches the first
            // node lacking one.
            if (item.getIntValue("id") == itemId) return item
            val subs = item.getJSONArray("items")
            if (subs != null) {
                val subList = subs.toJavaList(JSONObject::class.java)
                val found = findItemById(itemId, subList)
                if (found != null) return found
            }
        }
        return null
    }

    fun findCategoryById(categoryId: Int, list: List<JSONObject>?): JSONObject? {
        if (list == null) return null
        for (item in list) {
            if (item.getIntValue("categoryId") == categoryId) return item
            val subs = item.getJSONArray("items")
            if (subs != null) {
                val subList = subs.toJavaList(JSONObject::class.java)
                val found = findCategoryById(categoryId, subList)
                if (found != null) return found
            }
        }
        return null
    }

    fun getEnabledCategories(): List<JSONObject> {
        return flattenEnabled(cachedCategories)
    }

    /**
     * Never null: an unknown id yields a fresh placeholder with categoryId 0 that is not added to
     * the cache.
     */
    fun getCategoryOrDefault(categoryId: Int): JSONObject {
        val found = findCategoryById(categoryId, cachedCategories)
        if (found != null) return found
        val obj = JSONObject()
        obj["title"] = "未知分类"
        obj["categoryId"] = 0
        return obj
    }


}
