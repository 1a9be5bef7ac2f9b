// Stand-in for Tencent IM's V2TIMFriendshipManager (the IM SDK runs native code only on a device): each login user's black list, in memory.
package com.tencent.imsdk.v2;

import com.tencent.qcloud.tim.uikit.TUIKit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Callbacks get a List<V2TIMFriendInfo> (getBlackList) or the list of user ids operated on (add/delete). */
public class V2TIMFriendshipManager {
    static final V2TIMFriendshipManager instance = new V2TIMFriendshipManager();

    private final Map<String, Set<String>> blackLists = new HashMap<>();

    /** Whether {@code user} has {@code other} on their black list. */
    public synchronized boolean isBlocked(String user, String other) {
        Set<String> list = blackLists.get(user);
        return list != null && list.contains(other);
    }

    public void getBlackList(V2TIMValueCallback<Object> callback) {
        String self = TUIKit.getLoginUser();
        if (self == null) {
            callback.onError(6014, "not logged in");
            return;
        }
        List<V2TIMFriendInfo> result = new ArrayList<>();
        synchronized (this) {
            for (String id : blackLists.getOrDefault(self, new LinkedHashSet<>())) {
                result.add(new V2TIMFriendInfo(V2TIMManager.getInstance().profile(id)));
            }
        }
        callback.onSuccess(result);
    }

    public void addToBlackList(List<String> userIDList, V2TIMValueCallback<Object> callback) {
        change(userIDList, true, callback);
    }

    public void deleteFromBlackList(List<String> userIDList, V2TIMValueCallback<Object> callback) {
        change(userIDList, false, callback);
    }

    private void change(List<String> userIDList, boolean add, V2TIMValueCallback<Object> callback) {
        String self = TUIKit.getLoginUser();
        if (self == null) {
            callback.onError(6014, "not logged in");
            return;
        }
        synchronized (this) {
            Set<String> list = blackLists.computeIfAbsent(self, k -> new LinkedHashSet<>());
            if (add) list.addAll(userIDList);
            else list.removeAll(userIDList);
        }
        callback.onSuccess(new ArrayList<>(userIDList));
    }
}
