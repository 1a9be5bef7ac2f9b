/*
 * View contract receiving a nullable JSON object through showObject, with failure reporting.
 */
package app.main.view

import app.base.net.FailureCallback
import com.alibaba.fastjson.JSONObject

interface JsonNotifyView : FailureCallback {
    fun showObject(obj: JSONObject?)
}
