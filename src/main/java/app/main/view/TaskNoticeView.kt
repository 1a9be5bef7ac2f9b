/*
 * View contract for a non-null JSON notice list with a flag, or an empty signal.
 */
package app.main.view

import app.base.net.FailureCallback
import com.alibaba.fastjson.JSONObject

interface TaskNoticeView : FailureCallback {
    fun onEmpty()
    fun showNotices(notices: List<JSONObject>, flag: Boolean)
}
