/*
 * Holds one snapshot of a user's check-in counts and flags behind paired getters and setters. No
 * method checks or derives anything, so every value is whatever the caller or deserializer last
 * set.
 */
package com.zx.core.code.entity;

import com.sysaro.android.zxlib.base.BaseEntity;

import java.math.BigDecimal;

public class TodayClockParam extends BaseEntity {
    private int clockFail;
    /**
     * 累计打卡成功任务数
     */
    private int clockSuccess;

    /**
     * Starts as null, unlike the int and boolean fields, so callers must check it before doing
     * arithmetic. BigDecimal keeps decimal amounts exact, unlike float.
     */
    private BigDecimal money;

    private boolean todayClockChallenge;
    /**
     * Kept as text rather than a number, so any parsing or formatting of the count is left to the
     * caller.
     */
    private String todayCount;
    private boolean todayIsClock;
    /**
     * 昨天是否有打卡挑战
     */
    private boolean yesterdayClockChallenge;

    public int getClockFail() {
        return clockFail;
    }

    public int getClockSuccess() {
        return clockSuccess;
    }

    public BigDecimal getMoney() {
        return money;
    }

    public String getTodayCount() {
        return todayCount;
    }

    public boolean isTodayClockChallenge() {
        return todayClockChallenge;
    }

    public boolean isTodayIsClock() {
        return todayIsClock;
    }

    public boolean isYesterdayClockChallenge() {
        return yesterdayClockChallenge;
    }

    public void setClockFail(int clockFail) {
        this.clockFail = clockFail;
    }

    public void setClockSuccess(int clockSuccess) {
        this.clockSuccess = clockSuccess;
    }

    public void setMoney(BigDecimal money) {
        this.money = money;
    }

    public void setTodayClockChallenge(boolean todayClockChallenge) {
        this.todayClockChallenge = todayClockChallenge;
    }

    public void setTodayCount(String todayCount) {
        this.todayCount = todayCount;
    }

    public void setTodayIsClock(boolean todayIsClock) {
        this.todayIsClock = todayIsClock;
    }

    public void setYesterdayClockChallenge(boolean yesterdayClockChallenge) {
        this.yesterdayClockChallenge = yesterdayClockChallenge;
    }
}
