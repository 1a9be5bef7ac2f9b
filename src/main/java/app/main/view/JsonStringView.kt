/*
 * View contract receiving a nullable JSON object paired with a non-null tag.
 */
package app.main.view

import app.base.net.FailureCallback
import com.alibaba.fastjson.JSONObject

interface JsonStringView : FailureCallback {
    fun showObjectWithTag(result: JSONObject?, tag: String)
}
