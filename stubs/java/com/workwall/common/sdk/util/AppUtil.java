// Stand-in for the jalnolio (workwall) offer-wall SDK's AppUtil (vendor SDK, not served): device ids and installed-app checks; offer downloads do not happen here.
package com.workwall.common.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.webkit.WebView;

import java.util.UUID;

public class AppUtil {
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The offer wall's own id for this install, made once and kept. */
    public static String getXwDeviceId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("workwall", Context.MODE_PRIVATE);
        String id = prefs.getString("xw_device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("xw_device_id", id).apply();
        }
        return id;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Offer apps are not downloaded here. */
    public static void startH5Download(Activity activity, WebView webView, String url, String imageUrl, String authorities,
                                       String name, String description) {
    }
}
