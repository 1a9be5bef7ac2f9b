package app.activity.callbacks;

import android.view.View;

import com.zx.core.code.activity.AboutActivity;

import app.oaid.DeviceIdHolder;

public class AboutLoginCallback implements u.q.b.p_2<String, Boolean, u.l> {
    public final AboutActivity activity;

    public AboutLoginCallback(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public u.l invoke(String title, Boolean isRegular) {
        activity.appinfo_tv.setVisibility(View.VISIBLE);
        DeviceIdHolder.requestDeviceId(activity.getActivity(), new LoginResultCallback(this, title));
        return null;
    }
}
