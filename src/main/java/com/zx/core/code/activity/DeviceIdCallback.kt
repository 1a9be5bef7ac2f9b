/*
 * Receives a DeviceID result and ignores it, taking no action.
 */
package com.zx.core.code.activity

import app.net.callback.ResultCallback
import com.zx.core.code.v2.entity.DeviceID

object DeviceIdCallback : ResultCallback<DeviceID> {
    override fun onResult(result: DeviceID) {
    }
}
