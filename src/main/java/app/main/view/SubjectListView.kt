/*
 * View contract for a nullable list of nullable Subject items, an error message, or an empty
 * state.
 */
package app.main.view

import app.base.net.FailureCallback
import com.zx.core.code.entity.Subject

interface SubjectListView : FailureCallback {
    fun onEmpty()
    fun showError(message: String)
    fun showSubjects(items: List<Subject?>?)
}
