/*
 * Keeps the feedback rating bar in range: at least 3 when the dialog is solved, at most 3
 * otherwise, and never below 1.
 */
package app.dialog

import com.iarcuschin.simpleratingbar.SimpleRatingBar

class RatingChangeListener(val dialog: SolveFeedbackDialog) : SimpleRatingBar.OnRatingBarChangeListener {
    override fun onRatingChanged(bar: SimpleRatingBar?, rating: Float, fromUser: Boolean) {
        // For example, solved with 2 snaps to 3, and unsolved with 4 snaps to 3.
        if (dialog.solved && rating < 3 || !dialog.solved && rating > 3) {
            bar!!.rating = 3f
        }
        if (rating < 1) {
            bar!!.rating = 1f
        }
    }
}
