/*
 * View contract combining object and list display, toasts and hiding loading. TaskReportObserver
 * casts to it to report failures.
 */
package app.main.view

import app.base.net.FailureCallback
import com.alibaba.fastjson.JSONObject

interface MultiView : FailureCallback {
    fun showObject(data: JSONObject?)
    fun showList(list: List<JSONObject>?)
    fun showToast(message: String)
    fun hideLoading()
}
