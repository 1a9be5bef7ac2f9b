/*
 * Contract for a view that gets a page of JSON items marked first page or not, with its own
 * error-message path.
 */
package app.main.view

import app.base.net.FailureCallback
import com.alibaba.fastjson.JSONObject

interface ListDetailView : FailureCallback {
    fun showError(message: String)
    fun showPage(items: List<JSONObject>, isFirstPage: Boolean)
}
