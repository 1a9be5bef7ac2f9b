/*
 * Test data holder with names, amounts, URLs, counters and flags, each with a plain getter and
 * setter and no checks or derived values. It extends BaseEntity like the other entities, and no
 * method reads one field to compute another.
 */
package com.zx.core.code.entity;

import com.sysaro.android.zxlib.base.BaseEntity;

/**
 * TestBean <br>
 * description: 测试Bean <br>
 */
public class TestBean extends BaseEntity {
    private final String TAG = "TestBean";

    private String adminName;
    /**
     * amount, profit and vipAmount are double, unlike the BigDecimal amounts in Task and ShopInfo,
     * so decimal sums can pick up rounding error; for example, 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private double amount;
    /**
     * beginTaskUrl and iconUrl are unvalidated strings, so a malformed URL is accepted as is.
     */
    private String beginTaskUrl;
    private int checkType;
    /**
     * createTime and endTime are plain strings, not Date, so no format is enforced and ordering
     * them compares text, not time.
     */
    private String createTime;
    private String desc;
    private String endTime;
    private String hint;
    private String iconUrl;
    /**
     * Primitive int, so an unset id reads as 0 and cannot be told apart from an id of 0.
     */
    private int id;
    private String info;
    /**
     * info and info1 are two independent strings, and neither setter touches the other.
     */
    private String info1;
    private int level;
    private String name;
    /**
     * needVip is an int, not a boolean, so any int value can be stored here.
     */
    private int needVip;
    private int number;
    private String packageName;
    private double profit;
    /**
     * sort is a boolean flag with an is-prefixed getter, unlike the int sort in TaskStep.
     */
    private boolean sort;
    /**
     * state is an int here, while Task keeps a nullable Integer state and TaskPublishState a
     * String.
     */
    private int state;
    private String tag;
    private int type;
    private double vipAmount;


    public String getAdminName() {
        return adminName;
    }

    public double getAmount() {
        return amount;
    }

    public String getBeginTaskUrl() {
        return beginTaskUrl;
    }

    public int getCheckType() {
        return checkType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDesc() {
        return desc;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getHint() {
        return hint;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getId() {
        return id;
    }

    public String getInfo() {
        return info;
    }

    public String getInfo1() {
        return info1;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public int getNeedVip() {
        return needVip;
    }

    public int getNumber() {
        return number;
    }

    public String getPackageName() {
        return packageName;
    }

    public double getProfit() {
        return profit;
    }

    public int getState() {
        return state;
    }

    public String getTag() {
        return tag;
    }

    public int getType() {
        return type;
    }

    public double getVipAmount() {
        return vipAmount;
    }

    /**
     * The is-prefixed getter yields the JavaBeans property name sort.
     */
    public boolean isSort() {
        return sort;
    }

    public void setAdminName(String adminName) {
        this.adminName = adminName;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setBeginTaskUrl(String beginTaskUrl) {
        this.beginTaskUrl = beginTaskUrl;
    }

    public void setCheckType(int checkType) {
        this.checkType = checkType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setInfo1(String info1) {
        this.info1 = info1;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNeedVip(int needVip) {
        this.needVip = needVip;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setProfit(double profit) {
        this.profit = profit;
    }

    public void setSort(boolean sort) {
        this.sort = sort;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVipAmount(double vipAmount) {
        this.vipAmount = vipAmount;
    }
}
