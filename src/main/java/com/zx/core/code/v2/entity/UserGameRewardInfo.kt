/*
 * Serializable summary of recent rewards and a distance, all held as nullable strings.
 */
package com.zx.core.code.v2.entity

import java.io.Serializable

class UserGameRewardInfo : Serializable {


    var recentStageReward: String? = null
    var recentReward: String? = null
    var distance: String? = null

}
