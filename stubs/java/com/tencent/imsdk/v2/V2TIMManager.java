// Stand-in for Tencent IM's V2TIMManager (the IM SDK runs native code only on a device): login state follows TUIKit's in-memory login.
package com.tencent.imsdk.v2;

import com.tencent.qcloud.tim.uikit.TUIKit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    private static final V2TIMManager instance = new V2TIMManager();

    private final Map<String, V2TIMUserFullInfo> profiles = new HashMap<>();

    public static V2TIMManager getInstance() {
        return instance;
    }

    public static V2TIMFriendshipManager getFriendshipManager() {
        return V2TIMFriendshipManager.instance;
    }

    public int getLoginStatus() {
        return TUIKit.getLoginUser() == null ? V2TIM_STATUS_LOGOUT : V2TIM_STATUS_LOGINED;
    }

    /** The profile of an account (every account exists; the nick name and face are empty until set). */
    public synchronized V2TIMUserFullInfo profile(String userID) {
        return profiles.computeIfAbsent(userID, V2TIMUserFullInfo::new);
    }

    /** Answers a List<V2TIMUserFullInfo> in the order asked. */
    public void getUsersInfo(List<String> userIDList, V2TIMValueCallback<Object> callback) {
        if (userIDList == null || userIDList.isEmpty()) {
            callback.onError(6017, "userIDList is empty");
            return;
        }
        List<V2TIMUserFullInfo> result = new ArrayList<>();
        for (String id : userIDList) result.add(profile(id));
        callback.onSuccess(result);
    }
}
