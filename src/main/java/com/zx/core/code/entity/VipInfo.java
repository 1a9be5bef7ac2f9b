/*
 * Defines a fixed table of membership tiers as shared static VipInfo instances, filled once in the
 * static initializer with a name, duration, fee rates, task limit and two prices each.
 * getVipInfoByLevel maps a level number to one of these shared objects and falls back to VIP_0 for
 * any level it does not list. The instances are mutable, so a setter called on a returned object
 * changes that tier for every later caller in the same process.
 */
package com.zx.core.code.entity;

import java.io.Serializable;

public class VipInfo implements Serializable {
    private int level;
    private String name;
    private int time;

    /**
     * Rates and prices are float, so decimals such as 0.12 or 9.9 are held only approximately.
     * Round them before displaying or comparing.
     */
    private float serverCost;
    private float topDiscount;
    private float rechargeWithdrawHandlingFee;
    private float incomeWithdrawHandlingFee;
    private int parallelTaskCount;
    private float oldValue;
    private float newValue;

    /**
     * Each constant is created empty here and receives its values only in the static block below.
     * That block runs after these initializers because it comes later in the class text.
     */
    public static final VipInfo VIP_100 = new VipInfo();
    public static final VipInfo VIP_0 = new VipInfo();
    public static final VipInfo VIP_1 = new VipInfo();
    public static final VipInfo VIP_2 = new VipInfo();
    public static final VipInfo VIP_3 = new VipInfo();
    public static final VipInfo VIP_4 = new VipInfo();


    static {
        // VIP_0 is the fallback tier. Its time of -1 and prices of 0 are stored as given, with no
        // special handling in this class.
        VIP_0.setLevel(0);
        VIP_0.setName("普通用户");
        VIP_0.setTime(-1);
        VIP_0.setServerCost(0.12f);
        VIP_0.setTopDiscount(10);
        VIP_0.setRechargeWithdrawHandlingFee(0.08f);
        VIP_0.setIncomeWithdrawHandlingFee(0.01f);
        VIP_0.setParallelTaskCount(2);
        VIP_0.setOldValue(0);
        VIP_0.setNewValue(0);

        // Level 100 lies outside the 0 to 3 run, so the lookup needs a separate case for it.
        VIP_100.setLevel(100);
        VIP_100.setName("体验会员（7天）");
        VIP_100.setTime(7);
        VIP_100.setServerCost(0.10f);
        VIP_100.setTopDiscount(8);
        VIP_100.setRechargeWithdrawHandlingFee(0.08f);
        VIP_100.setIncomeWithdrawHandlingFee(0.01f);
        VIP_100.setParallelTaskCount(2);
        VIP_100.setOldValue(9.9f);
        VIP_100.setNewValue(0.01f);

        VIP_1.setLevel(1);
        VIP_1.setName("月度会员");
        VIP_1.setTime(30);
        VIP_1.setServerCost(0.10f);
        VIP_1.setTopDiscount(8);
        VIP_1.setRechargeWithdrawHandlingFee(0.05f);
        VIP_1.setIncomeWithdrawHandlingFee(0);
        VIP_1.setParallelTaskCount(8);
        VIP_1.setOldValue(88);
        VIP_1.setNewValue(38);


        VIP_2.setLevel(2);
        VIP_2.setName("季度会员");
        VIP_2.setTime(90);
        VIP_2.setServerCost(0.09f);
        VIP_2.setTopDiscount(7);
        VIP_2.setRechargeWithdrawHandlingFee(0.03f);
        VIP_2.setIncomeWithdrawHandlingFee(0f);
        VIP_2.setParallelTaskCount(16);
        VIP_2.setOldValue(298);
        VIP_2.setNewValue(98);

        VIP_3.setLevel(3);
        VIP_3.setName("年度会员");
        VIP_3.setTime(365);
        VIP_3.setServerCost(0.08f);
        VIP_3.setTopDiscount(6);
        VIP_3.setRechargeWithdrawHandlingFee(0.02f);
        VIP_3.setIncomeWithdrawHandlingFee(0f);
        // Stored as -1. This class gives that value no special treatment, so readers of
        // getParallelTaskCount must handle it themselves.
        VIP_3.setParallelTaskCount(-1);
        VIP_3.setOldValue(998);
        VIP_3.setNewValue(388);

        VIP_4.setLevel(3);
        VIP_4.setName("半年会员");
        VIP_4.setTime(180);
        VIP_4.setServerCost(0.11f);
        VIP_4.setTopDiscount(6);
        VIP_4.setRechargeWithdrawHandlingFee(0.02f);
        VIP_4.setIncomeWithdrawHandlingFee(0f);
        VIP_4.setParallelTaskCount(-1);
        VIP_4.setOldValue(998);
        VIP_4.setNewValue(388);

    }

    /**
     * Selects a tier by exact level and returns the shared constant itself, never a copy. For
     * example, 2 returns VIP_2 with time 90 and newValue 98, while 4, 5 or -1 fall to the default
     * and return VIP_0.
     */
    public static VipInfo getVipInfoByLevel(int level) {
        switch (level) {
            case 0:
                return VIP_0;
            case 1:
                return VIP_1;
            case 2:
                return VIP_2;
            case 3:
                return VIP_3;
            case 100:
                return VIP_100;
            default:
                return VIP_0;
        }
    }

    public float getIncomeWithdrawHandlingFee() {
        return incomeWithdrawHandlingFee;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public float getNewValue() {
        return newValue;
    }

    public float getOldValue() {
        return oldValue;
    }

    public int getParallelTaskCount() {
        return parallelTaskCount;
    }

    public float getRechargeWithdrawHandlingFee() {
        return rechargeWithdrawHandlingFee;
    }

    public float getServerCost() {
        return serverCost;
    }

    public int getTime() {
        return time;
    }

    public float getTopDiscount() {
        return topDiscount;
    }

    public void setIncomeWithdrawHandlingFee(float incomeWithdrawHandlingFee) {
        this.incomeWithdrawHandlingFee = incomeWithdrawHandlingFee;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNewValue(float newValue) {
        this.newValue = newValue;
    }

    public void setOldValue(float oldValue) {
        this.oldValue = oldValue;
    }

    public void setParallelTaskCount(int parallelTaskCount) {
        this.parallelTaskCount = parallelTaskCount;
    }

    public void setRechargeWithdrawHandlingFee(float rechargeWithdrawHandlingFee) {
        this.rechargeWithdrawHandlingFee = rechargeWithdrawHandlingFee;
    }

    public void setServerCost(float serverCost) {
        this.serverCost = serverCost;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setTopDiscount(float topDiscount) {
        this.topDiscount = topDiscount;
    }
}
