/*
 * Screen contract for check results, plus the shared failure callback.
 */
package app.mvp.check

import app.base.net.FailureCallback
import com.zx.core.code.entity.CheckResult

interface CheckView : FailureCallback {
    fun showCheckResults(list: List<CheckResult>, b: Boolean)
}
