/*
 * View contract taking nullable JSON lists, with the first page and the next pages delivered
 * separately.
 */
package app.main.view

import app.base.net.FailureCallback
import com.alibaba.fastjson.JSONObject

interface TaskPairView : FailureCallback {
    fun showNextPage(tasks: List<JSONObject>?)
    fun showFirstPage(tasks: List<JSONObject>?)
}
