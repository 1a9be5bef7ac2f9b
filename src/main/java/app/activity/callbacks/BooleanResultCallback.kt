/*
 * Shows the update dialog only when the result is true; false does nothing, and a non-Boolean
 * result throws on the cast.
 */
package app.activity.callbacks

import app.helper.UpdateChecker
import app.net.callback.ResultCallback as ResultListener

class BooleanResultCallback<T>(private val page: UpdateChecker) : ResultListener<T> {
    override fun onResult(t: T) {
        // 是有新版本
        val isHaveNewVersion = t as Boolean
        if (isHaveNewVersion) {
            page.showUpdateDialog()
        }
    }
}
