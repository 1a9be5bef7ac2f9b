/*
 * View contract receiving a possibly null VipConfig through showVipConfig.
 */
package app.main.view

import app.base.net.FailureCallback
import com.zx.core.code.v2.entity.VipConfig

interface VipConfigView : FailureCallback {
    fun showVipConfig(vipConfig: VipConfig?)
}
