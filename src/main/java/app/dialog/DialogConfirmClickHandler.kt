/*
 * Marks the feedback dialog satisfied on click, then refreshes its check state.
 */
package app.dialog

class DialogConfirmClickHandler(private val dialog: FeedbackDialog3) : (android.view.View) -> Unit {
    override fun invoke(view: android.view.View) {
        dialog.satisfied = true
        dialog.updateCheckState()
    }
}
