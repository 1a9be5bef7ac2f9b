/*
 * Holds a today amount and a total amount as Strings, each with two int counts.
 */
package com.zx.core.code.entity;

import java.io.Serializable;

public class FriendMoney implements Serializable {

    /**
     * Both amounts are Strings, so no arithmetic or rounding happens here; callers parse them
     * themselves.
     */
    private String today;
    /**
     * All four counts are primitive ints that default to 0, so an absent count looks the same as a
     * real 0.
     */
    private int todayOneNumber;
    private int todayTwoNumber;
    private String total;
    private int totalOneNumber;
    private int totalTwoNumber;

    public String getToday() {
        return today;
    }

    public int getTodayOneNumber() {
        return todayOneNumber;
    }

    public int getTodayTwoNumber() {
        return todayTwoNumber;
    }

    public String getTotal() {
        return total;
    }

    public int getTotalOneNumber() {
        return totalOneNumber;
    }

    public int getTotalTwoNumber() {
        return totalTwoNumber;
    }

    public void setToday(String today) {
        this.today = today;
    }

    public void setTodayOneNumber(int todayOneNumber) {
        this.todayOneNumber = todayOneNumber;
    }

    public void setTodayTwoNumber(int todayTwoNumber) {
        this.todayTwoNumber = todayTwoNumber;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setTotalOneNumber(int totalOneNumber) {
        this.totalOneNumber = totalOneNumber;
    }

    public void setTotalTwoNumber(int totalTwoNumber) {
        this.totalTwoNumber = totalTwoNumber;
    }
}
