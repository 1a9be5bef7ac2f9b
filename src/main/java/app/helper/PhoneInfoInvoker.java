/*
 * Kotlin Function2 that receives an OAID string and a Boolean, works out a device identifier and
 * starts WowanIndex with cid, cuid, deviceid, oaid and key extras. The identifier is the IMEI when
 * READ_PHONE_STATE is granted, otherwise ANDROID_ID on API 29 and above.
 */
package app.helper;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.yjhb.android.feibang.App;

import jfq.wowan.com.myapplication.WowanIndex;

import kotlin.jvm.functions.Function2;

public final class PhoneInfoInvoker implements Function2 {
    public final AdLauncher presenter;

    public PhoneInfoInvoker(AdLauncher presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object invoke(Object oaid, Object momoy) {
        AdLauncher presenter = this.presenter;
        String oaid2 = (String) oaid;
        Boolean momoy2 = (Boolean) momoy;
        // activity and context both read presenter.activity, so a null activity skips both the
        // identifier lookup and the launch.
        Context activity = presenter.activity;
        String cuid = App.e.getId();
        Context context = presenter.activity;
        String deviceId = "";
        if (context != null) {
            // Use the IMEI when permitted, otherwise fall back to ANDROID_ID
            try {
                int checkSelfPermission = ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE");
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(android.content.Context.TELEPHONY_SERVICE);
                if (telephonyManager != null) {
                    // 0 is PackageManager.PERMISSION_GRANTED. getDeviceId may return null, which
                    // TextUtils.isEmpty treats as empty.
                    if (checkSelfPermission == 0) {
                        deviceId = telephonyManager.getDeviceId();
                    }
                }
                if (TextUtils.isEmpty(deviceId)) {
                    // Below API 29, with no IMEI, deviceId stays the empty string and is sent that
                    // way.
                    if (Build.VERSION.SDK_INT >= 29) {
                        deviceId = Settings.Secure.getString(context.getContentResolver(), "android_id");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception, such as a SecurityException from getDeviceId, falls back to
                // ANDROID_ID whatever the API level.
                deviceId = Settings.Secure.getString(context.getContentResolver(), "android_id");
            }
        }
        if (activity != null) {
            Intent intent = new Intent(activity, WowanIndex.class);
            intent.putExtra("cid", "YOUR_CID");
            intent.putExtra("cuid", cuid);
            intent.putExtra("deviceid", deviceId);
            intent.putExtra("oaid", oaid2);
            intent.putExtra("key", "YOUR_KEY");
            activity.startActivity(intent);
        }
        // Returns null to satisfy the Object return type of Function2; the launch is the only
        // effect.
        return null;
    }
}
