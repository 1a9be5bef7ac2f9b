/*
 * Shared stateless ResultCallback that casts the delivered data to DeviceID and takes no further
 * action.
 */
package app.activity.callbacks;

import com.zx.core.code.activity.LoginActivity;
import com.zx.core.code.v2.entity.DeviceID;

import app.net.callback.ResultCallback;

public final class DeviceIdCallback2 implements ResultCallback {
    public static final DeviceIdCallback2 INSTANCE = new DeviceIdCallback2();

    @Override
    public final void onResult(Object data) {
        // Data of any other type throws ClassCastException here.
        DeviceID deviceIds = (DeviceID) data;
        int i = LoginActivity.DEFAULT_ZERO;
    }
}
