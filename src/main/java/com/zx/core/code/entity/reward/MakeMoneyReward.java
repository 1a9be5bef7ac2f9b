/*
 * Plain data holder on BaseEntity for a money-making reward summary, whose accessors store and
 * return values unchanged.
 */
package com.zx.core.code.entity.reward;

import com.sysaro.android.zxlib.base.BaseEntity;

import java.math.BigDecimal;

public class MakeMoneyReward extends BaseEntity {

    /**
     * Held as BigDecimal so the amount stays an exact decimal, while the stage reward below is
     * held as free text.
     */
    private BigDecimal recentReward;

    private String recentStageReward;

    /**
     * Primitive int, so a count that was never set reads as 0 rather than null.
     */
    private int recentTaskCount;

    public BigDecimal getRecentReward() {
        return recentReward;
    }

    public String getRecentStageReward() {
        return recentStageReward;
    }

    public int getRecentTaskCount() {
        return recentTaskCount;
    }

    public void setRecentReward(BigDecimal recentReward) {
        this.recentReward = recentReward;
    }

    public void setRecentStageReward(String recentStageReward) {
        this.recentStageReward = recentStageReward;
    }

    public void setRecentTaskCount(int recentTaskCount) {
        this.recentTaskCount = recentTaskCount;
    }
}
