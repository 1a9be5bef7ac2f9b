/*
 * Plain data holder for a shop's figures: a credit amount, fan and task counters, report counts, a
 * review string, a nested ShopTheme and an enterprise-certification flag. Each is exposed through
 * a getter and setter with no checks or derived values.
 */
package com.zx.core.code.entity;

import com.sysaro.android.zxlib.base.BaseEntity;

import java.math.BigDecimal;

public class ShopInfo extends BaseEntity {
    /**
     * BigDecimal keeps the amount as an exact decimal; compare with compareTo, since equals also
     * compares scale (1.0 and 1.00 are not equal).
     */
    private BigDecimal creditMoney;
    /**
     * The only long counter here; the int counters wrap past 2147483647.
     */
    private long fansNum;
    private int myTaskOverCount;
    private int overTaskNum;
    private int publishTaskNum;
    private int report;
    private int reported;
    private String review;
    private int runTaskCount;
    /**
     * Held by reference: the getter returns the same ShopTheme object, so changes made to it are
     * seen by every holder of this ShopInfo.
     */
    private ShopTheme userShopTheme;
    /**
     * A boolean with an is-prefixed getter, so JavaBeans introspection names the property
     * enterpriseCertification.
     */
    private boolean enterpriseCertification;


    public BigDecimal getCreditMoney() {
        return this.creditMoney;
    }

    public long getFansNum() {
        return this.fansNum;
    }

    public int getMyTaskOverCount() {
        return this.myTaskOverCount;
    }

    public int getOverTaskNum() {
        return this.overTaskNum;
    }

    public int getPublishTaskNum() {
        return this.publishTaskNum;
    }

    public int getReport() {
        return this.report;
    }

    public int getReported() {
        return this.reported;
    }

    public String getReview() {
        return this.review;
    }

    public int getRunTaskCount() {
        return this.runTaskCount;
    }

    public ShopTheme getUserShopTheme() {
        return this.userShopTheme;
    }

    public boolean isEnterpriseCertification() {
        return this.enterpriseCertification;
    }

    public void setCreditMoney(BigDecimal creditMoney) {
        this.creditMoney = creditMoney;
    }

    public void setEnterpriseCertification(boolean enterpriseCertification) {
        this.enterpriseCertification = enterpriseCertification;
    }

    public void setFansNum(long fansNum) {
        this.fansNum = fansNum;
    }

    public void setMyTaskOverCount(int myTaskOverCount) {
        this.myTaskOverCount = myTaskOverCount;
    }

    public void setOverTaskNum(int overTaskNum) {
        this.overTaskNum = overTaskNum;
    }

    public void setPublishTaskNum(int publishTaskNum) {
        this.publishTaskNum = publishTaskNum;
    }

    public void setReport(int report) {
        this.report = report;
    }

    public void setReported(int reported) {
        this.reported = reported;
    }

    public void setReview(String review) {
        this.review = review;
    }

    public void setRunTaskCount(int runTaskCount) {
        this.runTaskCount = runTaskCount;
    }

    public void setUserShopTheme(ShopTheme userShopTheme) {
        this.userShopTheme = userShopTheme;
    }
}
