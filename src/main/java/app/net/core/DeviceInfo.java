package app.net.core;

import android.os.Build;

/** The device description sent with every request ("brand|model|Android release|SDK"). */
public final class DeviceInfo {
    private DeviceInfo() {
    }

    public static String getDeviceInfo() {
        return Build.BRAND + "|" + Build.MODEL + "|" + Build.VERSION.RELEASE + "|" + Build.VERSION.SDK_INT;
    }
}
