/*
 * View contract for a nullable JSON list with a page flag, an empty state and onSignSuccess.
 */
package app.main.view

import app.base.net.FailureCallback
import com.alibaba.fastjson.JSONObject

interface ListActionView : FailureCallback {
    fun showList(list: List<JSONObject>?, page: Boolean)
    fun showEmpty()
    fun onSignSuccess()
}
