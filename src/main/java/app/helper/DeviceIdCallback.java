/*
 * Result callback, shared through INSTANCE, that casts the result to DeviceID and does nothing
 * else with it.
 */
package app.helper;

import app.net.callback.ResultCallback;

import com.zx.core.code.v2.entity.DeviceID;

public final class DeviceIdCallback implements ResultCallback {
    public static final DeviceIdCallback INSTANCE = new DeviceIdCallback();

    @Override
    public final void onResult(Object data) {
        // A result that is not a DeviceID throws ClassCastException.
        DeviceID deviceId = (DeviceID) data;
    }
}
