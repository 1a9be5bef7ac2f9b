// Stand-in for Chuanglan Shanyan's OneKeyLoginManager (vendor SDK, not served; a sign-in service): one-key login is not available on this device, so every call reports that failure and the app uses its other login paths.
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class OneKeyLoginManager {
    /** The failure code: no carrier one-key login on this device (success would be 1022 for init/phone info, 1000 for the page). */
    public static final int CODE_UNAVAILABLE = 1023;

    private static final OneKeyLoginManager instance = new OneKeyLoginManager();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static OneKeyLoginManager getInstance() {
        return instance;
    }

    public void setDebug(boolean debug) {
        SdkConfig.debug = debug;
    }

    public void init(Context context, String appId, InitListener listener) {
        mainHandler.post(() -> listener.getInitStatus(CODE_UNAVAILABLE, unavailable()));
    }

    public void getPhoneInfo(GetPhoneInfoListener listener) {
        mainHandler.post(() -> listener.getPhoneInfoStatus(CODE_UNAVAILABLE, unavailable()));
    }

    public void setAuthThemeConfig(ShanYanUIConfig config) {
    }

    /** The authorization page cannot open: the opener hears the failure; no login result follows. */
    public void openLoginAuth(boolean finishOnLogin, OpenLoginAuthListener openListener, OneKeyLoginListener loginListener) {
        mainHandler.post(() -> openListener.getOpenLoginAuthStatus(CODE_UNAVAILABLE, unavailable()));
    }

    public void finishAuthActivity() {
    }

    public void removeAllListener() {
    }

    public void setLoadingVisibility(boolean visible) {
    }

    private static String unavailable() {
        try {
            return new JSONObject().put("innerCode", CODE_UNAVAILABLE).put("innerDesc", "本机不支持一键登录").toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
