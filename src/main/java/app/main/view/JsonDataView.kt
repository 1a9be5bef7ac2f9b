/*
 * View contract receiving one nullable JSON object through showObject.
 */
package app.main.view

import app.base.net.FailureCallback
import com.alibaba.fastjson.JSONObject

interface JsonDataView : FailureCallback {
    fun showObject(data: JSONObject?)
}
