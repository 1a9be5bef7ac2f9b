/*
 * Plain data holder on BaseEntity for promotion rewards: an invite count, a friend reward amount
 * and a stage reward text, each with a getter and setter that do no checking.
 */
package com.zx.core.code.entity.reward;

import com.sysaro.android.zxlib.base.BaseEntity;

import java.math.BigDecimal;

public class PromotionReward extends BaseEntity {

    /**
     * Primitive int, so an object that was never given a count reports 0.
     */
    private int myIntiteCount;
    private BigDecimal recentFriendReward;
    private String recentStageReward;

    public int getMyIntiteCount() {
        return myIntiteCount;
    }

    public BigDecimal getRecentFriendReward() {
        return recentFriendReward;
    }

    public String getRecentStageReward() {
        return recentStageReward;
    }

    public void setMyIntiteCount(int myIntiteCount) {
        this.myIntiteCount = myIntiteCount;
    }

    public void setRecentFriendReward(BigDecimal recentFriendReward) {
        this.recentFriendReward = recentFriendReward;
    }

    public void setRecentStageReward(String recentStageReward) {
        this.recentStageReward = recentStageReward;
    }
}
