/*
 * ViewPager2 transformer that shrinks pages as they move away from the centre and nudges them back
 * toward it.
 */
package view.transformer

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class ScalePageTransformer : ViewPager2.PageTransformer {
    override  fun transformPage(page: View, position: Float) {
        if (position <= 1) { // (-Infinity,1]
            // Example: position 0 gives 0.65 + 0.85 = 1.5, and position ±1 gives 0.85, the same as
            // the right-hand minimum.
            val scale: Float =
                (1 - abs(position)) * 0.65f + ScaleTransformerConstants.MIN_SCALE
            page.scaleX = scale
            if (position > 0) {
                // The sign moves the page toward the centre by twice its scale in pixels; at
                // exactly 0 no shift is set.
                page.translationX = -scale * 2
            } else if (position < 0) {
                page.translationX = scale * 2
            }
            page.scaleY = scale
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            page.scaleX = ScaleTransformerConstants.MIN_SCALE
            page.scaleY = ScaleTransformerConstants.MIN_SCALE
        }
    }

    internal class ScaleTransformerConstants {
        companion object {
            const val MIN_SCALE = 0.85f
        }
    }
}
