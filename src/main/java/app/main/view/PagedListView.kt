/*
 * View contract whose one method delivers a page of JSON items with total, page number, refresh
 * and hasMore flags and the keyword.
 */
package app.main.view

import app.base.net.FailureCallback
import com.alibaba.fastjson.JSONObject

interface PagedListView : FailureCallback {
    fun showPage(
        total: Int,
        page: Int,
        refresh: Boolean,
        hasMore: Boolean,
        keyword: String?,
        items: List<JSONObject>?
    )
}
