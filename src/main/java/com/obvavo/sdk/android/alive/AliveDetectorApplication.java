/*
 * Keeps the Android context and app id in static fields that init fills and the getters read.
 * AliveManager.start checks both values before detection, so init must run first.
 */
package com.obvavo.sdk.android.alive;

import android.annotation.SuppressLint;
import android.content.Context;

import com.obvavo.sdk.android.base.tools.LogTool;

/**
 * 初始化配置类
 *
 */
public class AliveDetectorApplication {

    @SuppressLint("StaticFieldLeak")
    public static Context context;
    public static String appId;

    /**
     * 初始化设置
     *
     * @param context 上下文
     * @param appId   app_id
     */
    public static void init(Context context, String appId) {
        LogTool.d("AliveDetectedApplication<--->", "init() -> context:" + context + ",appId:" + appId);
        AliveDetectorApplication.context = context;
        AliveDetectorApplication.appId = appId;
    }

    public static Context getContext() {
        return context;
    }

    public static String getAppId() {
        return appId;
    }
}
