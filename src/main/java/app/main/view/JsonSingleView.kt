/*
 * View contract receiving a nullable JSON object through showObject3.
 */
package app.main.view

import app.base.net.FailureCallback
import com.alibaba.fastjson.JSONObject

interface JsonSingleView : FailureCallback {
    fun showObject3(obj: JSONObject?)
}
