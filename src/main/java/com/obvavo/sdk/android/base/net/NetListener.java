package com.obvavo.sdk.android.base.net;

/**
 * 网络请求回调
 */
public interface NetListener {
    void onSuccess(String content);

    void onFailure(int code, String message);
}
