/*
 * Each Rx emission starts a blink animation on the held view; the emitted number is ignored.
 */
package app.game.ui

import android.view.View
import app.anim.AnimUtils
import io.reactivex.functions.Consumer

class BlinkConsumer(private val view: View) : Consumer<Long> {
    override fun accept(value: Long) {
        val objectAnimator = AnimUtils.blinkAnimator(view)
        // Nothing animates when blinkAnimator returns null.
        objectAnimator?.start()
    }
}
