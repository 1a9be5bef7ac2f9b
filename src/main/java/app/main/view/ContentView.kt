/*
 * View contract for a nullable toast message or JSON object.
 */
package app.main.view

import app.base.net.FailureCallback
import com.alibaba.fastjson.JSONObject

interface ContentView : FailureCallback {
    fun showToast(message: String?)
    fun showObject(result: JSONObject?)
}
