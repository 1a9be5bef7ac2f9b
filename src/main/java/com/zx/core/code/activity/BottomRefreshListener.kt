/*
 * Turns a bottom bar selection into a refresh event posted on the default EventBus, for the first
 * or second tab only.
 */
package com.zx.core.code.activity

import app.net.core.AppUtils
import app.util.TextHelper
import com.sysaro.android.zxlib.view.bottombar.BottomBarItem
import com.sysaro.android.zxlib.view.bottombar.BottomBarLayout
import org.greenrobot.eventbus.EventBus

object BottomRefreshListener : BottomBarLayout.OnItemSelectedListener {
    override fun onItemSelected(item: BottomBarItem,
        position: Int,
        tabIndex: Int) {
        // Position and tab index must both be 1 or both be 0; any other pair posts nothing. Each
        // post is skipped while AppUtils.isWithinThrottleInterval(2000) reports true.
        if (position == 1 && tabIndex == 1) {
            if (!AppUtils.isWithinThrottleInterval(2000)) {
                TextHelper.postEvent("HALL_TOP_REFRESH", null, EventBus.getDefault())
            }
        } else if (position == 0 && tabIndex == 0) {
            if (!AppUtils.isWithinThrottleInterval(2000)) {
                TextHelper.postEvent("HOME_TOP_REFRESH", null, EventBus.getDefault())
            }
        }
    }
}
