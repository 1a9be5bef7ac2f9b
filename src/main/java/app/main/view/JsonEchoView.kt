/*
 * View contract receiving a nullable JSON object through showObject, plus failure reporting.
 */
package app.main.view

import app.base.net.FailureCallback
import com.alibaba.fastjson.JSONObject

interface JsonEchoView : FailureCallback {
    fun showObject(response: JSONObject?)
}
