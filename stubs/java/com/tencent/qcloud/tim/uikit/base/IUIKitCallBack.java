// Stand-in for Tencent TUIKit's IUIKitCallBack (TUIKit is not served; chat runs in memory here).
package com.tencent.qcloud.tim.uikit.base;

public interface IUIKitCallBack {
    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}
