/*
 * Holds one friend or member record linked to a user: the friend's identity, profile, creation
 * time and type, phone, reward status and share amounts. It is a plain data holder; every getter
 * returns its field and every setter overwrites it, with no checks or derived values. Primitive
 * fields start at 0 or false, while the object fields, including the two BigDecimal share totals
 * and friendType, start as null until set.
 */
package com.zx.core.code.entity;

import com.sysaro.android.zxlib.base.BaseEntity;

import java.math.BigDecimal;
import java.util.Date;

public class LevelUser extends BaseEntity {

    /**
     * id
     */
    private String id;

    /**
     * 用户id
     */
    private String userId;

    /**
     * The Date is stored and returned as the same reference, so changing that Date after a set or
     * get also changes this record's value.
     */
    private Date friendCreateTime;

    private String friendAvatar;
    private String friendNickName;
    /**
     * Boxed, so it can be null; reading it into an int while unset throws NullPointerException.
     */
    private Integer friendType;

    /**
     * 成员好友id
     */
    private String friendId;

    /**
     * 电话号码
     */
    private String phone;

    /**
     * 任务四是否赚钱 1 赚钱了 其餘沒有 (已不使用)
     * @see #hasFirstWeChatReward 任务四是否赚钱
     */
    @Deprecated
    private int taskFour;

    /** 任务四是否赚钱 true 是  false 否 */
    private boolean hasFirstWeChatReward;

    /**
     * 无效原因
     */
    private String invalidReason;

    /**
     * 可以获取金额的数量
     */
    private int getMoneyNum;

    /**
     * 今日分麦子数
     */
    private BigDecimal todayShare;

    /**
     * 当前账户下累积分成金额
     */
    private BigDecimal totalShare;

    /**
     * Public no-argument constructor; an instance starts empty and is filled only through the
     * setters below.
     */
    public LevelUser() {
    }

    public String getFriendAvatar() {
        return friendAvatar;
    }

    public Date getFriendCreateTime() {
        return friendCreateTime;
    }

    public String getFriendId() {
        return friendId;
    }

    public String getFriendNickName() {
        return friendNickName;
    }

    public Integer getFriendType() {
        return friendType;
    }

    /**
     * The doubled prefix comes from the field name getMoneyNum plus the standard get prefix.
     */
    public int getGetMoneyNum() {
        return getMoneyNum;
    }

    public String getId() {
        return id;
    }

    public String getInvalidReason() {
        return invalidReason;
    }

    public String getPhone() {
        return phone;
    }

    @Deprecated
    public int getTaskFour() {
        return taskFour;
    }

    public BigDecimal getTodayShare() {
        return todayShare;
    }

    public BigDecimal getTotalShare() {
        return totalShare;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Returns the flag that replaces the deprecated taskFour value; the two are stored separately
     * and neither setter updates the other.
     */
    public boolean isHasFirstWeChatReward() {
        return hasFirstWeChatReward;
    }

    public void setFriendAvatar(String friendAvatar) {
        this.friendAvatar = friendAvatar;
    }

    public void setFriendCreateTime(Date friendCreateTime) {
        this.friendCreateTime = friendCreateTime;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    public void setFriendNickName(String friendNickName) {
        this.friendNickName = friendNickName;
    }

    public void setFriendType(Integer friendType) {
        this.friendType = friendType;
    }

    public void setGetMoneyNum(int getMoneyNum) {
        this.getMoneyNum = getMoneyNum;
    }

    public void setHasFirstWeChatReward(boolean hasFirstWeChatReward) {
        this.hasFirstWeChatReward = hasFirstWeChatReward;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInvalidReason(String invalidReason) {
        this.invalidReason = invalidReason;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Deprecated
    public void setTaskFour(int taskFour) {
        this.taskFour = taskFour;
    }

    public void setTodayShare(BigDecimal todayShare) {
        this.todayShare = todayShare;
    }

    public void setTotalShare(BigDecimal totalShare) {
        this.totalShare = totalShare;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
