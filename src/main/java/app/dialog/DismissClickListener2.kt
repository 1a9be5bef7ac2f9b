/*
 * Click handler that dismisses its feedback dialog, ignoring the clicked view.
 */
package app.dialog

import android.view.View

class DismissClickListener2(val dialog: SolveFeedbackDialog) : Function1<View, Unit> {
    override fun invoke(v: View) {
        dialog.dismiss()
    }
}
