/*
 * Runs the debounced action, then clears its owner's pending task reference.
 */
package app.image

class DelayedRunnable(
    val owner: Debouncer,
    val action: () -> Unit
) : Runnable {
    override fun run() {
        action.invoke()
        owner.pendingTask = null
    }
}
