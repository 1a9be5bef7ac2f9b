package com.obvavo.sdk.android.base.listener;

import android.content.Context;

import org.json.JSONObject;

/**
 * sdk 模块接口：由 CLBaseManager 统一初始化
 */
public interface BaseInterface {
    void init(int code, JSONObject config);

    void setContext(Context context, String appKey);

    String getSdkType();
}
