// Stand-in for Chuanglan Shanyan's DeviceInfo (vendor SDK, not served): package name and signature, brand, model, OS version.
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import java.security.MessageDigest;

public class DeviceInfo {
    private static final DeviceInfo instance = new DeviceInfo();

    public static DeviceInfo getInstance() {
        return instance;
    }

    public String getPackageName(Context context) {
        return context.getPackageName();
    }

    /** MD5 (hex) of the first signing certificate, or "" when it cannot be read. */
    public String getPackageSign(Context context) {
        try {
            Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            return SignUtil.hex(MessageDigest.getInstance("MD5").digest(signatures[0].toByteArray()));
        } catch (Exception e) {
            return "";
        }
    }

    public String getBrand() {
        return Build.BRAND;
    }

    public String getModel() {
        return Build.MODEL;
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /** The maker, which picks the device-token provider. */
    public String getDeviceType() {
        return Build.MANUFACTURER;
    }
}
