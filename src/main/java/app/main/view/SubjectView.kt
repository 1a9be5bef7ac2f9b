/*
 * View contract for a nullable toast, a non-null JSON list and hiding loading.
 */
package app.main.view

import app.base.net.FailureCallback
import com.alibaba.fastjson.JSONObject

interface SubjectView : FailureCallback {
    fun showToast(message: String?)
    fun showList(result: List<JSONObject>)
    fun hideLoading()
}
