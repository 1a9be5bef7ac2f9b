package com.yjhb.android.feibang;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.sysaro.android.zxlib.base.BaseApplication;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zx.core.code.entity.UserInfo;

import app.net.core.AppUtils;
import app.oaid.AppHolder;
import app.oaid.OaidManager;

/**
 * The Application: holds the signed-in user and its token, under the names its callers read them by,
 * and starts what needs the user's consent (initAfterAgreement).
 */
public class App extends BaseApplication {
    private static final String PREFS = "app_user";

    public static UserInfo userInfo, user, e, currentUser, bUser, instance;
    public static String token, f, uuid;

    @Override
    public void onCreate() {
        super.onCreate();
        // the device-id helpers read the application context they are given here
        OaidManager.INSTANCE.setContext(this);
        AppHolder.INSTANCE.setContext(this);
        String saved = getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("userInfo", null);
        if (saved != null) {
            saveUserInfo(JSON.parseObject(saved, UserInfo.class));
        }
    }

    public static void setUserInfo(UserInfo info) {
        userInfo = user = e = currentUser = bUser = instance = info;
    }

    public static void saveUserInfo(UserInfo info) {
        setUserInfo(info);
        token = f = uuid = info == null ? null : info.getUuid();
        SharedPreferences.Editor editor = application.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        editor.putString("userInfo", info == null ? null : JSON.toJSONString(info)).apply();
    }

    public void clearUserInfo() {
        saveUserInfo(null);
    }

    /** Called once the user has accepted the privacy agreement. */
    public void initAfterAgreement() {
        AppUtils.wxApi = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID", true);
        AppUtils.wxApi.registerApp("WECHAT_APP_ID");
    }
}
