package app.device.listener

/** Hears the device's OAID lookup (UrlBuilder.getOaid). */
interface AppListeners {
    fun onOAIDGetComplete(id: String?)
    fun onOAIDGetError(e: Exception?)
}
