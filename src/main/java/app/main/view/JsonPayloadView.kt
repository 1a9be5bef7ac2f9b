/*
 * View contract receiving a nullable JSON object through showPayload.
 */
package app.main.view

import app.base.net.FailureCallback
import com.alibaba.fastjson.JSONObject

interface JsonPayloadView : FailureCallback {
    fun showPayload(payload: JSONObject?)
}
