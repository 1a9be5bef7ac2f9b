/*
 * Passes the shared DeviceIdHolder.deviceId to the wrapped callback after a yes/no answer; on yes
 * it first reads the device ID from the activity and stores it in that shared object.
 */
package app.oaid;

import android.app.Activity;

import app.net.callback.ResultCallback;
import app.device.info.DeviceUtils;

public final class DeviceIdFallbackCallback implements ResultCallback {
    public final Activity activity;

    public final ResultCallback callback;

    public DeviceIdFallbackCallback(Activity activity, ResultCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onResult(Object obj) {
        // Unboxing requires the argument to be a non-null Boolean.
        boolean agreed = (Boolean) obj;

        if (agreed) {
            String imei = DeviceUtils.getDeviceId(activity);
            DeviceIdHolder.deviceId.setDeviceId(imei);
            callback.onResult(DeviceIdHolder.deviceId);
        } else {
            callback.onResult(DeviceIdHolder.deviceId);
        }
    }
}
