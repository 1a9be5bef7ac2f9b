/*
 * Runs an action on the main looper after a delay, and each new post cancels the previous pending
 * one.
 */
package app.image

import android.os.Handler
import android.os.Looper

class Debouncer {
    val handler = Handler(Looper.getMainLooper())
    var pendingTask: Runnable? = null

    fun postDebounced(delayMs: Long = 1000L, action: () -> Unit) {
        pendingTask?.let { handler.removeCallbacks(it) }
        val task = DelayedRunnable(this,action)
        // Kept so the next call can cancel it; DelayedRunnable clears it after running.
        pendingTask = task
        handler.postDelayed(task, delayMs)
    }
}
