package com.zx.core.code.entity

import java.io.Serializable
import java.math.BigDecimal
import java.util.Date

/** A recharge order: source 10/11 is the paying app, status 1 pending, 2 paid, 3 cancelled. */
class Order : Serializable {
    var orderId: String? = null
    var money: BigDecimal? = null
    var source: Int = 0
    var status: Int = 0
    var createTime: Date? = null
}
