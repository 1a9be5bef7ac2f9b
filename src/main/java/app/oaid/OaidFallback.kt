/*
 * Wraps an OAID result callback with a second source. A non-empty OAID passes straight through. A
 * null or empty one triggers UrlBuilder.getOaid using AppHolder.context, and that listener's
 * answer is reported instead.
 */
package app.oaid

import app.device.UrlBuilder
import app.device.listener.AppListeners
import app.net.core.LogUtils

class OaidFallback(private val result: (String?, Boolean) -> Unit) : (String?, Boolean) -> Unit {

    override fun invoke(oaid: String?, supported: Boolean) {
        if (oaid.isNullOrEmpty()) {
            val oaidListener = object : AppListeners {
                override fun onOAIDGetComplete(id: String?) {
                    LogUtils.info("CN OAID", id)
                    // 全部由 0 或 - 组成的 id 视为空
                    var oaidValue = id ?: ""
                    val idleValueRegex = "0"
                    val idleValueRegex2 = "-"
                    val trimId = oaidValue.replace(Regex(idleValueRegex), "")
                    // An id made only of zeros and dashes, e.g. "0000-0000" → "" after both
                    // replacements, is reported as an empty string; any other id passes unchanged,
                    // and both cases report supported as true.
                    if (trimId.replace(Regex(idleValueRegex2), "") == "") oaidValue = ""
                    result.invoke(oaidValue, true)
                }

                override fun onOAIDGetError(e: Exception?) {
                    // On error the incoming supported flag is kept rather than forced to true.
                    result.invoke(null, supported)
                }
            }
            UrlBuilder.getOaid(AppHolder.context, oaidListener)
        } else {
            LogUtils.info("MSA OAID", oaid)
            result.invoke(oaid, supported)
        }
    }
}
