/*
 * View contract receiving a possibly null Enterprise, plus failure reporting.
 */
package app.main.view

import app.base.net.FailureCallback
import com.zx.core.code.v2.entity.Enterprise

interface EnterpriseView : FailureCallback {
    fun showEnterprise(enterprise: Enterprise?)
}
