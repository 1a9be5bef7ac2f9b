/*
 * Process-wide nullable slot for an IAppService, so readers must handle null.
 */
package app.oaid

import android.annotation.SuppressLint
import app.service.IAppService

@SuppressLint("StaticFieldLeak")
object ServiceHolder {
    var service: IAppService? = null
}
