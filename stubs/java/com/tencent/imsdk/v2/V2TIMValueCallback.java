// Stand-in for Tencent IM's V2TIMValueCallback (the IM SDK runs native code only on a device; chat runs in memory here).
package com.tencent.imsdk.v2;

public interface V2TIMValueCallback<T> {
    void onSuccess(T result);

    void onError(int code, String desc);
}
