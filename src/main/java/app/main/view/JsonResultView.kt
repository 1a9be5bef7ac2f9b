/*
 * View contract receiving a nullable JSON object through showResult.
 */
package app.main.view

import app.base.net.FailureCallback
import com.alibaba.fastjson.JSONObject

interface JsonResultView : FailureCallback {
    fun showResult(result: JSONObject?)
}
