/*
 * Result callback shared through one static instance; it casts the delivered result to DeviceID
 * and reads the login account request code.
 */
package app.activity.callbacks;

import com.zx.core.code.activity.LoginAccountActivity;
import com.zx.core.code.v2.entity.DeviceID;

import app.net.callback.ResultCallback;

public final class DeviceIdCallback implements ResultCallback {
    public static final DeviceIdCallback instance = new DeviceIdCallback();

    @Override
    public final void onResult(Object obj) {
        // A non-null result of another type throws ClassCastException here.
        DeviceID deviceId = (DeviceID) obj;
        int requestCode = LoginAccountActivity.REQUEST_CODE;
    }
}
