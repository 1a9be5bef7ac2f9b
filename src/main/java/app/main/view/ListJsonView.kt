/*
 * View contract taking a nullable JSON list or a single JSON object.
 */
package app.main.view

import app.base.net.FailureCallback
import com.alibaba.fastjson.JSONObject

interface ListJsonView : FailureCallback {
    fun showList(list: List<JSONObject>?)
    fun showObject(obj: JSONObject?)
}
