/*
 * Serializable holder of recent task reward progress as strings; only recentTaskCount defaults to
 * empty instead of null.
 */
package com.zx.core.code.v2.entity

import java.io.Serializable

class UserTaskRewardInfo : Serializable {
    //最近更新的进度奖励
    var distance: String? = null

    //最近完成的进度阶段：
    var recentStageReward: String? = null

    //最近领取阶段奖励
    var recentReward: String? = null

    //最近领过的任务数量
    var recentTaskCount: String = ""

}
