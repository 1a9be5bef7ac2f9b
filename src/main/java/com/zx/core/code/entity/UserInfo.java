/*
 * Models the signed-in user's account profile: identity, contact details, money amounts, VIP
 * period and level, verification flags, and WeChat and zfb fields. objectFromData builds an
 * instance from JSON with Gson, which fills fields by reflection under their declared names. JSON
 * keys must therefore match names such as IMSign and setPassword exactly. Everything else is plain
 * field access; amounts are kept as strings and times as Date, with no parsing or validation here.
 */
package com.zx.core.code.entity;

import com.google.gson.Gson;
import com.sysaro.android.zxlib.base.BaseEntity;

import java.util.Date;

public class UserInfo extends BaseEntity {

    /**
     * A boolean whose name starts with set, so its accessors become isSetPassword and
     * setSetPassword. Gson still binds it under the JSON key setPassword.
     */
    private boolean setPassword;

    /**
     * 账号类型, =2，登录微信绑定其他手机
     */
    private int accountType;

    /**
     * 是否开启实名认证，true已开启——跳转到提交审核页面，false未开启——进入开启流程
     */
    private boolean advancedAuthRealName;

    /**
     * 是否提取过资产，true:有，false:没有
     */
    private boolean alreadyWithdrawAsset;
    private String appId;
    private String avatar;
    private int couponNum;
    /**
     * objectFromData registers no date format, so Gson parses this and the other Date fields with
     * its default format. A date string in another format makes fromJson throw
     * JsonSyntaxException.
     */
    private Date createTime;
    /**
     * 消费点数
     */
    private String creditMoney;

    /**
     * 赚钱总额
     */
    private String earnMoney;


    /**
     * An int rather than a boolean, and nothing checks it, so any integer the JSON holds is stored
     * as given.
     */
    private int hasFirstReward;
    /**
     * 身份证号码
     */
    private String identityNum;
    /**
     * Capitalised field name, so the accessors become getIMSign and setIMSign and Gson expects the
     * key IMSign with exactly that casing.
     */
    private String IMSign;
    private int imChatSwitch;
    private String id;
    /**
     * 是否领队
     */
    private int isLeader;
    private String nickName;
    /**
     * 上一个父亲节点
     */
    private Integer parentId;

    /**
     * 充值刷次数
     */
    private int payFlushCount;

    /**
     * 充值总金额，vip价格
     */
    private String payMoney;
    private String phone;

    /**
     * Like earnMoney, creditMoney and payMoney, this amount is a String. Sums or comparisons need
     * the caller to parse it, and a missing key leaves null.
     */
    private String promotionMoney;

    /**
     * 用户真实名字
     */
    private String realName;
    /**
     * 信誉分，通过点评得到分数
     */
    private int score;

    /**
     * A raw int with no constants defined in this class. It stays 0 unless it is set or present in
     * the JSON.
     */
    private int state;

    private Date userRegressionTime;

    /**
     * Separate from id; nothing in the class links the two.
     */
    private String uuid;

    /**
     * 是否能看到vip返利资产
     */
    private boolean viewPromotionMoney;

    /**
     * 会员到期时间
     */
    private Date vipEndTime;

    /**
     * vip双倍的机会剩余次数
     */
    private int vipFlushCount;

    /**
     * 用户vip级别
     */
    private int vipLevel;

    /**
     * Kept apart from vipEndTime and vipLevel. Nothing here checks that the start precedes the end
     * or that the level matches the dates.
     */
    private Date vipStartTime;

    private String zfbAccount;


    /**
     * The WeChat avatar and nickname are stored separately from avatar and nickName, and the class
     * never copies one pair into the other.
     */
    private String weChatAvatar;
    private String weChatNickName;
    private String wxOpenId;

    /**
     * 支付宝实名
     */
    private String zfbName;


    /**
     * Parses JSON into a new UserInfo using a fresh Gson each call. A null input yields null, and
     * malformed JSON throws JsonSyntaxException. For example, {"vipLevel":2,"parentId":null} gives
     * vipLevel 2, parentId null and 0 for every int field.
     */
    public static UserInfo objectFromData(String str) {

        return new Gson().fromJson(str, UserInfo.class);
    }

    public int getAccountType() {
        return accountType;
    }

    public String getAppId() {
        return appId;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getCouponNum() {
        return couponNum;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public String getCreditMoney() {
        return creditMoney;
    }

    public String getEarnMoney() {
        return earnMoney;
    }

    public int getHasFirstReward() {
        return hasFirstReward;
    }

    public String getIMSign() {
        return IMSign;
    }

    public String getId() {
        return id;
    }

    public String getIdentityNum() {
        return identityNum;
    }

    public int getImChatSwitch() {
        return imChatSwitch;
    }

    /**
     * Stored as an int although the field comment reads as a yes/no, so callers compare numbers;
     * the class defines no allowed values.
     */
    public int getIsLeader() {
        return isLeader;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * parentId is the only boxed number here, so this can return null when the JSON omits the
     * value. Unboxing the result without a check throws NullPointerException.
     */
    public Integer getParentId() {
        return parentId;
    }

    public int getPayFlushCount() {
        return payFlushCount;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public String getPhone() {
        return phone;
    }

    public String getPromotionMoney() {
        return promotionMoney;
    }

    public String getRealName() {
        return realName;
    }

    public int getScore() {
        return score;
    }

    public int getState() {
        return state;
    }

    public Date getUserRegressionTime() {
        return userRegressionTime;
    }

    public String getUuid() {
        return uuid;
    }

    public Date getVipEndTime() {
        return vipEndTime;
    }

    public int getVipFlushCount() {
        return vipFlushCount;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public Date getVipStartTime() {
        return vipStartTime;
    }

    public String getWeChatAvatar() {
        return weChatAvatar;
    }

    public String getWeChatNickName() {
        return weChatNickName;
    }

    public String getWxOpenId() {
        return wxOpenId;
    }

    public String getZfbAccount() {
        return zfbAccount;
    }

    public String getZfbName() {
        return zfbName;
    }

    public boolean isAdvancedAuthRealName() {
        return advancedAuthRealName;
    }

    public boolean isAlreadyWithdrawAsset() {
        return alreadyWithdrawAsset;
    }

    public boolean isSetPassword() {
        return setPassword;
    }

    public boolean isViewPromotionMoney() {
        return viewPromotionMoney;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setAdvancedAuthRealName(boolean advancedAuthRealName) {
        this.advancedAuthRealName = advancedAuthRealName;
    }

    public void setAlreadyWithdrawAsset(boolean alreadyWithdrawAsset) {
        this.alreadyWithdrawAsset = alreadyWithdrawAsset;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCouponNum(int couponNum) {
        this.couponNum = couponNum;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setCreditMoney(String creditMoney) {
        this.creditMoney = creditMoney;
    }

    public void setEarnMoney(String earnMoney) {
        this.earnMoney = earnMoney;
    }

    public void setHasFirstReward(int hasFirstReward) {
        this.hasFirstReward = hasFirstReward;
    }

    public void setIMSign(String IMSign) {
        this.IMSign = IMSign;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdentityNum(String identityNum) {
        this.identityNum = identityNum;
    }

    public void setImChatSwitch(int imChatSwitch) {
        this.imChatSwitch = imChatSwitch;
    }

    public void setIsLeader(int isLeader) {
        this.isLeader = isLeader;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    public void setPayFlushCount(int payFlushCount) {
        this.payFlushCount = payFlushCount;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPromotionMoney(String promotionMoney) {
        this.promotionMoney = promotionMoney;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setSetPassword(boolean setPassword) {
        this.setPassword = setPassword;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setUserRegressionTime(Date userRegressionTime) {
        this.userRegressionTime = userRegressionTime;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setViewPromotionMoney(boolean viewPromotionMoney) {
        this.viewPromotionMoney = viewPromotionMoney;
    }

    public void setVipEndTime(Date vipEndTime) {
        this.vipEndTime = vipEndTime;
    }

    public void setVipFlushCount(int vipFlushCount) {
        this.vipFlushCount = vipFlushCount;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setVipStartTime(Date vipStartTime) {
        this.vipStartTime = vipStartTime;
    }

    public void setWeChatAvatar(String weChatAvatar) {
        this.weChatAvatar = weChatAvatar;
    }

    public void setWeChatNickName(String weChatNickName) {
        this.weChatNickName = weChatNickName;
    }

    public void setWxOpenId(String wxOpenId) {
        this.wxOpenId = wxOpenId;
    }

    public void setZfbAccount(String zfbAccount) {
        this.zfbAccount = zfbAccount;
    }

    public void setZfbName(String zfbName) {
        this.zfbName = zfbName;
    }
}
