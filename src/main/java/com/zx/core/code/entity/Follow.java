/*
 * Stores one follow entry: the other user's id, avatar and nickname plus two timestamps. It builds
 * instances from JSON text with Gson. The keyed objectFromData overload first parses str with
 * org.json, takes the member named key as text and hands that text to Gson. On a JSONException it
 * prints the stack trace and returns null.
 */
package com.zx.core.code.entity;

import com.google.gson.Gson;
import com.sysaro.android.zxlib.base.BaseEntity;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class Follow extends BaseEntity {

    private String userId;
    private Date subscribeTime;
    private Date followTime;
    private String avatar;
    private String nickName;

    public static Follow objectFromData(String str) {

        return new Gson().fromJson(str, Follow.class);
    }

    /**
     * For example, str {"list":{"userId":"a"}} with key "list" gives a Follow whose userId is "a".
     * If str has no "list" member, the result is null.
     */
    public static Follow objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), Follow.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getAvatar() {
        return avatar;
    }

    public Date getFollowTime() {
        return followTime;
    }

    public String getNickName() {
        return nickName;
    }

    public Date getSubscribeTime() {
        return subscribeTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setFollowTime(Date followTime) {
        this.followTime = followTime;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSubscribeTime(Date subscribeTime) {
        this.subscribeTime = subscribeTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
