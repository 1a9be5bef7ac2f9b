/*
 * Serializable progress snapshot with an integer stage and friend count, both defaulting to 0,
 * plus an optional reward.
 */
package com.zx.core.code.v2.entity

import java.io.Serializable
import java.math.BigDecimal

class UserFissionRewardInfo : Serializable {

    var currentStage = 0
    var friendGetMoneyCount = 0
    /**
     * BigDecimal keeps decimal amounts exact, unlike Double.
     */
    var currentReward: BigDecimal? = null
}
