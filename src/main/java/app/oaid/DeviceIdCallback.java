package app.oaid;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import app.helper.AppHelper;
import app.net.callback.ResultCallback;
import app.net.core.AppUtils;
import app.device.info.DeviceUtils;

import u.q.b.p_2;

public final class DeviceIdCallback implements p_2 {
    public final Activity activity;
    public final ResultCallback callback;

    public DeviceIdCallback(Activity activity, ResultCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj0, Object obj1) {
        Activity activity = this.activity;
        ResultCallback callback = this.callback;
        String oaId = (String) obj0;
        Boolean supported = (Boolean) obj1;

        DeviceIdHolder.deviceId.setOaId(oaId);
        if (!TextUtils.isEmpty(oaId) && supported) {
            DeviceIdHolder.deviceId.setDeviceId(oaId);
            callback.onResult(DeviceIdHolder.deviceId);
        } else {
            boolean hasPermission = ContextCompat.checkSelfPermission(AppUtils.getAppContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
            if (hasPermission) {
                String deviceId = DeviceUtils.getDeviceId(activity);
                DeviceIdHolder.deviceId.setDeviceId(deviceId);
                callback.onResult(DeviceIdHolder.deviceId);
            } else {
                DeviceIdFallbackCallback callback2 = new DeviceIdFallbackCallback(activity, callback);
                AppHelper.requestPermissions(activity, callback2, Manifest.permission.READ_PHONE_STATE);
            }
        }
        return null;
    }
}
