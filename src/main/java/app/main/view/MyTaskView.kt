/*
 * View contract receiving MyTask lists, with the first page and later pages delivered separately.
 */
package app.main.view

import app.base.net.FailureCallback
import com.zx.core.code.entity.MyTask

interface MyTaskView : FailureCallback {
    fun showNextPage(tasks: List<MyTask>)
    fun showFirstPage(tasks: List<MyTask>)
}
