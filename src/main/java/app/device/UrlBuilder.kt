package app.device

import android.content.Context
import app.device.listener.AppListeners
import device.identifier.IdentifierManager

/** The vendor OAID lookup (device.identifier's providers), off the main thread; the listener hears the id or the failure. */
object UrlBuilder {
    @JvmStatic
    fun getOaid(context: Context?, listener: AppListeners) {
        Thread {
            try {
                listener.onOAIDGetComplete(IdentifierManager.getInstance().getDeviceId(context))
            } catch (e: Exception) {
                listener.onOAIDGetError(e)
            }
        }.start()
    }
}
