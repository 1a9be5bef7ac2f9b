/*
 * Carries per-user activity counters, such as task, share, report and game counts, as a plain
 * serializable record with one getter and setter per field. Nothing here increments, checks or
 * links the counters. Each int starts at 0 and changes only through its setter, so a freshly built
 * object reads as zero activity everywhere.
 */
package com.zx.core.code.entity;

import java.io.Serializable;

/**
 * 用户行为
 */
public class UserBehavior implements Serializable {
    /**
     * 用户领取任务次数
     */
    private int fetchTaskNum;

    /**
     * 用户提现次数
     */
    private int getMoneyNum;

    /**
     * This and userId are separate free-form strings. The class never ties one to the other, so
     * callers decide which one to match on.
     */
    private String id;

    /**
     * 链接分享
     */
    private int linkShare;

    /**
     * 我发布的任务完成量
     */
    private int myTaskOverCount;

    /**
     * 完成任务次数
     */
    private int overTaskNum;

    /**
     * 玩游戏的次数
     */
    private int playGameNum;

    /**
     * 发布任务次数
     */
    private int publishTaskNum;

    /**
     * QQ好友分享
     */
    private int qqFriendShare;

    /**
     * 用户举报任务次数
     */
    private int report;

    /**
     * 任务被用户举报次数
     */
    private int reported;

    /**
     * Like the other counters, it defaults to 0 and has no range check, so negative or overflowed
     * values are stored as given.
     */
    private int rewardOverOne;

    /**
     * 默认应用分享次数
     */
    private int shareAppNum;

    /**
     * 任务类型，high_price：赚钱机会集
     */
    private int taskTypeHighPrice;

    /**
     * 任务类型，simple：简单任务集
     */
    private int taskTypeSimple;

    /**
     * Stored independently of id, so setting one never updates the other.
     */
    private String userId;

    /**
     * 微信好友
     */
    private int wxFriendShare;

    /**
     * 微信朋友圈
     */
    private int wxSpaceShare;

    public int getFetchTaskNum() {
        return fetchTaskNum;
    }

    /**
     * Carries a doubled get because the field itself is named getMoneyNum. Bean-based tools
     * therefore see the property as getMoneyNum, not moneyNum.
     */
    public int getGetMoneyNum() {
        return getMoneyNum;
    }

    public String getId() {
        return id;
    }

    public int getLinkShare() {
        return linkShare;
    }

    public int getMyTaskOverCount() {
        return myTaskOverCount;
    }

    public int getOverTaskNum() {
        return overTaskNum;
    }

    public int getPlayGameNum() {
        return playGameNum;
    }

    public int getPublishTaskNum() {
        return publishTaskNum;
    }

    public int getQqFriendShare() {
        return qqFriendShare;
    }

    public int getReport() {
        return report;
    }

    public int getReported() {
        return reported;
    }

    public int getRewardOverOne() {
        return rewardOverOne;
    }

    public int getShareAppNum() {
        return shareAppNum;
    }

    public int getTaskTypeHighPrice() {
        return taskTypeHighPrice;
    }

    public int getTaskTypeSimple() {
        return taskTypeSimple;
    }

    public String getUserId() {
        return userId;
    }

    public int getWxFriendShare() {
        return wxFriendShare;
    }

    public int getWxSpaceShare() {
        return wxSpaceShare;
    }

    public void setFetchTaskNum(int fetchTaskNum) {
        this.fetchTaskNum = fetchTaskNum;
    }

    public void setGetMoneyNum(int getMoneyNum) {
        this.getMoneyNum = getMoneyNum;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLinkShare(int linkShare) {
        this.linkShare = linkShare;
    }

    public void setMyTaskOverCount(int myTaskOverCount) {
        this.myTaskOverCount = myTaskOverCount;
    }

    public void setOverTaskNum(int overTaskNum) {
        this.overTaskNum = overTaskNum;
    }

    public void setPlayGameNum(int playGameNum) {
        this.playGameNum = playGameNum;
    }

    public void setPublishTaskNum(int publishTaskNum) {
        this.publishTaskNum = publishTaskNum;
    }

    public void setQqFriendShare(int qqFriendShare) {
        this.qqFriendShare = qqFriendShare;
    }

    public void setReport(int report) {
        this.report = report;
    }

    public void setReported(int reported) {
        this.reported = reported;
    }

    public void setRewardOverOne(int rewardOverOne) {
        this.rewardOverOne = rewardOverOne;
    }

    public void setShareAppNum(int shareAppNum) {
        this.shareAppNum = shareAppNum;
    }

    public void setTaskTypeHighPrice(int taskTypeHighPrice) {
        this.taskTypeHighPrice = taskTypeHighPrice;
    }

    public void setTaskTypeSimple(int taskTypeSimple) {
        this.taskTypeSimple = taskTypeSimple;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWxFriendShare(int wxFriendShare) {
        this.wxFriendShare = wxFriendShare;
    }

    public void setWxSpaceShare(int wxSpaceShare) {
        this.wxSpaceShare = wxSpaceShare;
    }

    /**
     * Fixed at 1L so Java serialization keeps accepting previously written instances while the
     * field layout stays compatible. Changing it makes older streams fail with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Static accessor that only exposes the constant. It has no effect on how Java serialization
     * reads or checks the version.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

}
