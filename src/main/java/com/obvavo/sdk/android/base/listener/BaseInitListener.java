package com.obvavo.sdk.android.base.listener;

/**
 * 初始化请求结果回调
 */
public interface BaseInitListener {
    void successed(String content);

    void failed(int code, String description);
}
