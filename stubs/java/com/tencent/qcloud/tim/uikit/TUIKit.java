// Stand-in for Tencent TUIKit's entry point (TUIKit is not served and the IM SDK runs native code only on a device): login is kept in memory.
package com.tencent.qcloud.tim.uikit;

import android.text.TextUtils;

import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TUIKit {
    private static volatile String loginUser;
    private static final List<IMEventListener> listeners = new CopyOnWriteArrayList<>();

    public static void login(String userId, String userSig, IUIKitCallBack callBack) {
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(userSig)) {
            callBack.onError("TUIKit", -1, "userId or userSig is empty");
            return;
        }
        loginUser = userId;
        callBack.onSuccess(null);
    }

    public static String getLoginUser() {
        return loginUser;
    }

    public static void addIMEventListener(IMEventListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static List<IMEventListener> getIMEventListeners() {
        return listeners;
    }
}
