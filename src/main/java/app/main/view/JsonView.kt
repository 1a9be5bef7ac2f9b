/*
 * View contract with a single showObject for a nullable JSON object.
 */
package app.main.view

import app.base.net.FailureCallback
import com.alibaba.fastjson.JSONObject

interface JsonView : FailureCallback {
    fun showObject(result: JSONObject?)
}
