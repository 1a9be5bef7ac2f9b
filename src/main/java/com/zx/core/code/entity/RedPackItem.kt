package com.zx.core.code.entity

import java.io.Serializable
import java.math.BigDecimal
import java.util.Date

/** One user's share of a red pack. */
class RedPackItem : Serializable {
    var userId: String? = null
    var nickName: String? = null
    var avatar: String? = null
    var money: BigDecimal = BigDecimal.ZERO
    var createTime: Date = Date()
}
