/*
 * Handles a view click on a SolveFeedbackDialog by marking it solved and setting its rating bar to
 * 5.
 */
package app.dialog

import android.view.View
import app.resource.ids.ViewIds
import com.iarcuschin.simpleratingbar.SimpleRatingBar

class RatingClickHandler(private val dialog: SolveFeedbackDialog) : Function1<View, Unit> {

    override fun invoke(view: View) {
        dialog.apply {
            solved = true
            findViewById<SimpleRatingBar>(ViewIds.simpleRatingBar).run {
                rating = 5f
            }
            // Called after solved and rating are both set.
            refreshCheckState()
        }
    }
}
