/*
 * View contract receiving one nullable JSON object through showDetail.
 */
package app.main.view

import app.base.net.FailureCallback
import com.alibaba.fastjson.JSONObject

interface JsonDetailView : FailureCallback {
    fun showDetail(detail: JSONObject?)
}
