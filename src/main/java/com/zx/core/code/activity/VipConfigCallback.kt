/*
 * Caches the received VIP configuration, null included, under "vipConfig" in the global cache;
 * failures are ignored.
 */
package com.zx.core.code.activity

import app.main.view.VipConfigView
import app.net.core.AppGlobal
import com.zx.core.code.v2.entity.VipConfig

class VipConfigCallback : VipConfigView {
    override fun showVipConfig(config: VipConfig?) {
        AppGlobal.getInstance().cache?.put("vipConfig", config)
    }

    override fun onFailure(code: Int, msg: String) {
    }
}
