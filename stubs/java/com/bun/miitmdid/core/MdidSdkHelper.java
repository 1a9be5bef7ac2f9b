// Stand-in for the MSA OAID SDK's MdidSdkHelper (vendor SDK, not served): OAID is not supported on this device.
package com.bun.miitmdid.core;

import android.app.Activity;
import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IPermissionCallbackListener;

import java.util.Collections;

public class MdidSdkHelper {
    /** InitSdk's answer: the device is not supported (the caller then reports it through its own listener). */
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    /** No certificate can be checked here. */
    public static boolean InitCert(Context context, String cert) {
        return false;
    }

    public static void setGlobalTimeout(long timeoutMillis) {
    }

    public static int InitSdk(Context context, boolean debug, boolean isGetOAID, boolean isGetVAID, boolean isGetAAID,
                              IIdentifierListener listener) {
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }

    /** There is no OAID permission to grant on this device. */
    public static void requestOAIDPermission(Activity activity, IPermissionCallbackListener listener) {
        listener.onDenied(Collections.emptyList());
    }
}
