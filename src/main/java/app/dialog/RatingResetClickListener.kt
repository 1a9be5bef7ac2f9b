/*
 * Reset handler that marks the dialog unsolved, puts its rating bar back to 3, then calls
 * refreshCheckState once both have changed.
 */
package app.dialog

import android.view.View
import com.iarcuschin.simpleratingbar.SimpleRatingBar
import app.resource.ids.ViewIds

class RatingResetClickListener(val dialog: SolveFeedbackDialog) : Function1<View, Unit> {
    override fun invoke(v: View) {
        dialog.solved = false
        val simpleRatingBar = dialog.findViewById<SimpleRatingBar>(ViewIds.simpleRatingBar)!!
        // 3 is the highest rating RatingChangeListener allows while unsolved, so it stays in
        // range.
        simpleRatingBar.rating = 3f
        dialog.refreshCheckState()
    }
}
