/*
 * Serializable VIP tier configuration; money values are BigDecimal for exact amounts, and fields
 * stay null when unset, except vipLevel and top, which default to 0.
 */
package com.zx.core.code.v2.entity

import java.io.Serializable
import java.math.BigDecimal

class VipConfig : Serializable {
    var id: Int? = null

    var days: Int? = null

    var newTaskCharge: BigDecimal? = null

    var originalPrice: BigDecimal? = null

    var price: BigDecimal? = null

    var recommendDiscount: BigDecimal? = null

    var releaseTaskLimit: Int? = null

    var state: Int? = null

    var topTimeLimit: Int? = null

    var vipLevel: Int = 0

    var top: Int = 0

    var loginDeviceLimit: Int? = null
}
