// Stand-in for Tencent IM's V2TIMUserFullInfo (the IM SDK runs native code only on a device): an IM account's profile.
package com.tencent.imsdk.v2;

public class V2TIMUserFullInfo {
    private final String userID;
    private String nickName;
    private String faceUrl;

    public V2TIMUserFullInfo(String userID) {
        this.userID = userID;
    }

    public String getUserID() { return userID; }

    public String getNickName() { return nickName; }
    public void setNickname(String nickName) { this.nickName = nickName; }

    public String getFaceUrl() { return faceUrl; }
    public void setFaceUrl(String faceUrl) { this.faceUrl = faceUrl; }
}
