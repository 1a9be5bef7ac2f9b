// Stand-in for Chuanglan Shanyan's OneKeyLoginManager (vendor SDK, not served; a sign-in service): one-key login is not available on this device, so every call reports that failure and the app uses its other login paths, unless a test's own call hands it a carrier token (grantToken).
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
    private String grantedToken;

    public static OneKeyLoginManager getInstance() {
        return instance;
    }

    public void setDebug(boolean debug) {
        SdkConfig.debug = debug;
    }

    /** A test's own call: from now on the carrier answers (init and phone info 1022) and the auth page signs in with this token; null takes it back. */
    public void grantToken(String token) {
        grantedToken = token;
    }

    public void init(Context context, String appId, InitListener listener) {
        String token = grantedToken;
        mainHandler.post(() -> listener.getInitStatus(token != null ? 1022 : CODE_UNAVAILABLE, token != null ? "{}" : unavailable()));
    }

    public void getPhoneInfo(GetPhoneInfoListener listener) {
        String token = grantedToken;
        mainHandler.post(() -> listener.getPhoneInfoStatus(token != null ? 1022 : CODE_UNAVAILABLE, token != null ? "{}" : unavailable()));
    }

    /**
     * The config is dropped here. The SDK styles its authorization page with it.
     */
    public void setAuthThemeConfig(ShanYanUIConfig config) {
    }

    /** Without a granted token the authorization page cannot open and no login result follows; with one it opens and the user's tap answers 1000 with the token. */
    public void openLoginAuth(boolean finishOnLogin, OpenLoginAuthListener openListener, OneKeyLoginListener loginListener) {
        String token = grantedToken;
        if (token == null) {
            mainHandler.post(() -> openListener.getOpenLoginAuthStatus(CODE_UNAVAILABLE, unavailable()));
            return;
        }
        mainHandler.post(() -> {
            openListener.getOpenLoginAuthStatus(1000, "{}");
            try {
                loginListener.getOneKeyLoginStatus(1000, new JSONObject().put("token", token).toString());
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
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
