/*
 * View contract receiving either a nullable JSON object or a nullable JSON array.
 */
package app.main.view

import app.base.net.FailureCallback
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject

interface JsonArrayView : FailureCallback {
    fun showObject(result: JSONObject?)
    fun showArray(result: JSONArray?)
}
