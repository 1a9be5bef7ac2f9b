/*
 * Shows the about screen's app-info view, then requests a device ID and sends the answer to a
 * DeviceInfoCallback that holds this callback and the title.
 */
package app.activity.callbacks;

import android.view.View;

import com.zx.core.code.activity.AboutActivity;

import app.oaid.DeviceIdHolder;

public class AboutLoginCallback implements kotlin.jvm.functions.Function2<String, Boolean, kotlin.Unit> {
    public final AboutActivity activity;

    public AboutLoginCallback(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public kotlin.Unit invoke(String title, Boolean isRegular) {
        activity.appinfo_tv.setVisibility(View.VISIBLE);
        // The Boolean argument is not read; only the title is passed on.
        DeviceIdHolder.requestDeviceId(activity.getActivity(), new DeviceInfoCallback(this, title));
        return null;
    }
}
