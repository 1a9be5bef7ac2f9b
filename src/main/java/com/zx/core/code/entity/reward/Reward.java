/*
 * Plain data holder on BaseEntity for one reward stage: its number, a money amount held as text,
 * and the integers min, max and curr.
 */
package com.zx.core.code.entity.reward;

import com.sysaro.android.zxlib.base.BaseEntity;

public class Reward extends BaseEntity {

    private int stageNum;
    private String money;
    /**
     * The setters store these three values as given, so nothing here keeps curr between min and
     * max, and readers must not assume it.
     */
    private int min;
    private int max;
    private int curr;

    public int getCurr() {
        return curr;
    }

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }

    public String getMoney() {
        return money;
    }

    public int getStageNum() {
        return stageNum;
    }

    public void setCurr(int curr) {
        this.curr = curr;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setStageNum(int stageNum) {
        this.stageNum = stageNum;
    }
}
