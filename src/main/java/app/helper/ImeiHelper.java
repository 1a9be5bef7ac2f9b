/*
 * Reads telephony identifiers through reflection on TelephonyManager. getImei calls the
 * getImei(int) method for one SIM slot and returns "" on any exception; the constructor, only
 * below Android Q (API 29), reads slots 0 and 1 and tries getMeid, swallowing any Throwable.
 */
package app.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;

public class ImeiHelper {
    public static ImeiHelper instance;

    public ImeiHelper(Activity activity, String oaid) {
        String imei1 = "", imei2 = "", meid = "";
        // From Q on the constructor skips every read, leaving all three values as empty strings.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            imei1 = getImei(activity, 0);
            imei2 = getImei(activity, 1);
            TelephonyManager manager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
            try {
                Class<?> clazz = manager.getClass();
                Method method = clazz.getDeclaredMethod("getMeid");
                meid = (String) method.invoke(manager);
            } catch (Throwable ignored) {

            }
        }
    }

    @SuppressLint("PrivateApi")
    public static String getImei(Context context, int slotId) {
        String imei = "";
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            Class<?> callClass = manager.getClass();
            // getMethod finds only public methods, inherited ones included, so a device without a
            // public getImei(int) falls into the catch.
            Method method = callClass.getMethod("getImei", int.class);
            // A null returned by the call passes through as null, not "".
            imei = (String) method.invoke(manager, slotId);
        } catch (Exception ignored) {

        }
        return imei;
    }

}
