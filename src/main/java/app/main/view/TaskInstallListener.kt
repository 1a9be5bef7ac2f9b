/*
 * Callback that delivers install parameters as JSON and task details, with failures reported
 * through FailureCallback.
 */
package app.main.view

import app.base.net.FailureCallback
import com.alibaba.fastjson.JSONObject
import com.zx.core.code.entity.TaskDetails

interface TaskInstallListener : FailureCallback {
    fun onInstallParams(params: JSONObject?)

    fun onTaskDetails(details: TaskDetails?)
}
