/*
 * Marks the feedback dialog unsatisfied on click, then refreshes its check state.
 */
package app.dialog

class DialogCancelClickHandler(private val dialog: FeedbackDialog3) : (android.view.View) -> Unit {
    override fun invoke(view: android.view.View) {
        dialog.satisfied = false
        dialog.updateCheckState()
    }
}
