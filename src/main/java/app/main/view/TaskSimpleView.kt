/*
 * View contract for one nullable JSON task object or an empty signal, and TaskSimplePresenter
 * binds to it.
 */
package app.main.view

import app.base.net.FailureCallback
import com.alibaba.fastjson.JSONObject

interface TaskSimpleView : FailureCallback {
    fun showObject(task: JSONObject?)
    fun onEmpty()
}
