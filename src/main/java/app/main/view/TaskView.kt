/*
 * View contract for a nullable JSON item list, a single non-null Task, or an empty signal, plus
 * failure reporting.
 */
package app.main.view

import app.base.net.FailureCallback
import com.alibaba.fastjson.JSONObject
import com.zx.core.code.entity.Task
import java.util.ArrayList

interface TaskView : FailureCallback {
    fun showItems(items: ArrayList<JSONObject>?)
    fun showTask(data: Task)
    fun onEmpty()
}
