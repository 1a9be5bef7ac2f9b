/*
 * Reacts to the Shanyan SDK's attempt to open its authorization page. Any code other than 1000
 * falls back to starting PhoneLoginActivity from the stored activity, and both outcomes are
 * logged.
 */
package app.helper;

import android.app.Activity;

import app.net.core.AppUtils;
import app.net.core.LogUtils;

import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.zx.core.code.activity.PhoneLoginActivity;

public final class OpenLoginAuthCallback implements OpenLoginAuthListener {
    public final Activity activity;

    public OpenLoginAuthCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void getOpenLoginAuthStatus(int code, String msg) {
        try {
            if (code != 1000) {
                AppUtils.startActivityOfClass(this.activity, PhoneLoginActivity.class);
                LogUtils.info(LogUtils.tag, "授权页拉起失败");
            } else {
                LogUtils.info(LogUtils.tag, "拉起授权页成功");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
