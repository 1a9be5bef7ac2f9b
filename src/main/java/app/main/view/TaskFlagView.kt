/*
 * View contract receiving non-null TaskInfo lists with a boolean flag, split into first and later
 * pages.
 */
package app.main.view

import app.base.net.FailureCallback
import com.zx.core.code.entity.TaskInfo

interface TaskFlagView : FailureCallback {
    fun showNextPage(tasks: List<TaskInfo>, flag: Boolean)
    fun showFirstPage(tasks: List<TaskInfo>, flag: Boolean)
}
