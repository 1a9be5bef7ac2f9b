/*
 * Serializable promotion summary held as strings, where the recent values and the distance may be
 * null.
 */
package com.zx.core.code.v2.entity

import java.io.Serializable

class UserPromotionRewardInfo : Serializable {

    var recentStageReward: String? = null
    var recentFriendReward: String? = null
    var distance: String? = null
    /**
     * Unlike the other fields, this one is non-null and defaults to an empty string.
     */
    var myIntiteCount: String = ""
}
