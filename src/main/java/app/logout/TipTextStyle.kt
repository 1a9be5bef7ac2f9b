/*
 * Function object that styles a TextView as a tip: 12sp bold centered text in red on a pale pink
 * background.
 */
package app.logout

import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.widget.TextView

object TipTextStyle : (TextView) -> Unit {
    override fun invoke(tv: TextView) {
        tv.run {
            textSize = 12f
            setBackgroundColor(Color.parseColor("#FFF2F2"))
            setTextColor(Color.parseColor("#FF433C"))
            gravity = Gravity.CENTER
            typeface = Typeface.DEFAULT_BOLD

        }

    }
}
