/*
 * Relays each (written, total) progress pair to the handler's thread by posting it as a Runnable.
 */
package app.oaid

import android.os.Handler

class ProgressPoster(
    val handler: Handler,
    val progressCallback: (Long, Long) -> Unit,
) : (Long, Long) -> Unit {
    override fun invoke(total: Long, all: Long) {
        handler.post(object : Runnable {
            override fun run() {
                progressCallback(total, all)
            }
        })
    }
}
