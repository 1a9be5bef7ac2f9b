package app.image

import android.graphics.Color

object ColorUtils {
    /** [color] with its alpha set to [alpha] (0..1) of full opacity. */
    @JvmStatic
    fun withAlpha(color: Int, alpha: Float): Int =
        Color.argb((alpha * 255).toInt(), Color.red(color), Color.green(color), Color.blue(color))
}
