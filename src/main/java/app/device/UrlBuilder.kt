package app.device

import android.content.Context
import app.device.listener.AppListeners
import app.net.core.AppGlobal
import device.identifier.IdentifierManager

/** The vendor OAID lookup (device.identifier's providers), off the main thread; the listener hears the id or the failure on the main thread. */
object UrlBuilder {
    @JvmStatic
    fun getOaid(context: Context?, listener: AppListeners) {
        // A new thread is started on every call, so getDeviceId never blocks the caller. Both the
        // id and any exception reach the listener on the main thread.
        Thread {
            try {
                val id = IdentifierManager.getInstance().getDeviceId(context)
                AppGlobal.getInstance().mainHandler.post { listener.onOAIDGetComplete(id) }
            } catch (e: Exception) {
                AppGlobal.getInstance().mainHandler.post { listener.onOAIDGetError(e) }
            }
        }.start()
    }
}
