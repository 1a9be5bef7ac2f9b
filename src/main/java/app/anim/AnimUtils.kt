package app.anim

import android.animation.ObjectAnimator
import android.view.View

object AnimUtils {
    /** One blink of [view]: fades out and back in. */
    fun blinkAnimator(view: View?): ObjectAnimator? =
        view?.let { ObjectAnimator.ofFloat(it, "alpha", 1f, 0.2f, 1f).setDuration(600) }
}
