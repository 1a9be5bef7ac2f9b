package com.zx.core.code.entity

import java.io.Serializable
import java.math.BigDecimal

/** A package of refreshes for sale. */
class RefreshPackage : Serializable {
    var id: String? = null
    var num: Int = 0
    var money: BigDecimal? = null
}
