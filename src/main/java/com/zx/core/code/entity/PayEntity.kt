/*
 * Serializable payment request that carries the app id, pay target, trade type, target id,
 * business parameters, a web-pay flag and a balance amount.
 */
package com.zx.core.code.entity

import app.task.model.PayType
import java.io.Serializable
import java.math.BigDecimal

class PayEntity :Serializable{

    var appId:String ?= null
    var payTarget:String ?= null
    var tripartiteTradeType : PayType ?= null
    var targetId : String ?= null
    var businessParams : String?= null
    var webPay = false
    /**
     * Starts at zero instead of null, but the type stays nullable, so callers may still set it to
     * null.
     */
    var balancePayMoney : BigDecimal?= BigDecimal.ZERO
}
