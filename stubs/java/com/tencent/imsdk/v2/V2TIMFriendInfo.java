// Stand-in for Tencent IM's V2TIMFriendInfo (the IM SDK runs native code only on a device): an entry of a friend or black list.
package com.tencent.imsdk.v2;

public class V2TIMFriendInfo {
    private final V2TIMUserFullInfo userProfile;

    public V2TIMFriendInfo(V2TIMUserFullInfo userProfile) {
        this.userProfile = userProfile;
    }

    public String getUserID() { return userProfile.getUserID(); }

    public V2TIMUserFullInfo getUserProfile() { return userProfile; }
}
