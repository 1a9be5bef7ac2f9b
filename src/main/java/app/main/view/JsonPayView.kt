/*
 * View contract receiving a nullable JSON object through showObject2.
 */
package app.main.view

import app.base.net.FailureCallback
import com.alibaba.fastjson.JSONObject

interface JsonPayView : FailureCallback {
    fun showObject2(obj: JSONObject?)
}
