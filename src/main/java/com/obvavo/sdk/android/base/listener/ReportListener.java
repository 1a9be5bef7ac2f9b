package com.obvavo.sdk.android.base.listener;

/**
 * 上报结果回调
 */
public interface ReportListener {
    void successed();

    void failed();
}
