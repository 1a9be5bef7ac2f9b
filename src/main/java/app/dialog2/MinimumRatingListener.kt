package app.dialog2

import com.iarcuschin.simpleratingbar.SimpleRatingBar

// A rating of zero is raised to one star
object MinimumRatingListener : SimpleRatingBar.OnRatingBarChangeListener {
    override fun onRatingChanged(simpleRatingBar: SimpleRatingBar, rating: Float, fromUser: Boolean) {
        if (rating.toDouble() == 0.0) {
            simpleRatingBar.setRating(1.toFloat())
        }
    }
}
