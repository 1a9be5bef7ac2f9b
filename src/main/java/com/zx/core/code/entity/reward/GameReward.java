/*
 * Plain data holder on BaseEntity for a game reward summary: a recent reward amount held as
 * BigDecimal and a recent stage reward held as text, each with a getter and setter.
 */
package com.zx.core.code.entity.reward;

import com.sysaro.android.zxlib.base.BaseEntity;

import java.math.BigDecimal;

public class GameReward extends BaseEntity {

    private BigDecimal recentReward;
    private String recentStageReward;

    public BigDecimal getRecentReward() {
        return recentReward;
    }

    public String getRecentStageReward() {
        return recentStageReward;
    }

    public void setRecentReward(BigDecimal recentReward) {
        this.recentReward = recentReward;
    }

    public void setRecentStageReward(String recentStageReward) {
        this.recentStageReward = recentStageReward;
    }
}
