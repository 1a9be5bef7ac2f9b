/*
 * View contract receiving a nullable TaskInfo list together with a boolean flag.
 */
package app.main.view

import app.base.net.FailureCallback
import com.zx.core.code.entity.TaskInfo

interface TaskInfoListView : FailureCallback {
    fun showTasks(result: List<TaskInfo>?, flag: Boolean)
}
