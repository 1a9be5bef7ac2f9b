/*
 * Keeps one process-wide DeviceID and starts a request for it by wrapping the caller's callback
 * for OaidManager's OAID fetch.
 */
package app.oaid;

import android.app.Activity;

import com.zx.core.code.v2.entity.DeviceID;

import app.net.callback.ResultCallback;

public class DeviceIdHolder {
    public static DeviceID deviceId = new DeviceID();

    public static void requestDeviceId(Activity activity, ResultCallback<DeviceID> callback) {
        DeviceIdCallback callback2 = new DeviceIdCallback(activity, callback);
        OaidManager.INSTANCE.fetchOaid(new OaidFallback(callback2));
    }
}
