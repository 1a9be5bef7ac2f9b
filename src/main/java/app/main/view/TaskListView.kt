/*
 * View contract receiving a nullable ArrayList of Task entries, and TaskListPresenter2 binds to
 * it.
 */
package app.main.view

import app.base.net.FailureCallback
import com.zx.core.code.entity.Task
import java.util.ArrayList

interface TaskListView : FailureCallback {
    fun showTasks(result: ArrayList<Task>?)
}
