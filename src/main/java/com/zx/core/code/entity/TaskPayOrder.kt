/*
 * Payment order built on BaseEntity, recording what this payment charges against the order total,
 * the balance it deducts, its pay type and when it was created, expires and was paid. The id,
 * status and web-pay flag have non-null defaults, so callers can read them without null checks.
 * The amounts, times and other fields can be null.
 */
package com.zx.core.code.entity

import app.task.model.PayType
import com.sysaro.android.zxlib.base.BaseEntity
import java.math.BigDecimal
import java.util.Date

class TaskPayOrder:BaseEntity(){
    var id:String = ""                                 // 订单id
    var title: String? = ""                            // 标题
    var status:Int = 0                                 // 状态
    var remark:String? = null                          // 说明
    var money:BigDecimal? = null                       // 本次支付金额
    var totalMoney:BigDecimal? = null                  // 订单总额
    var invalidTime:Date? = null                       // 订单失效时间
    /**
     * This deduction is kept apart from money, the amount charged in this payment.
     */
    var balanceDeductionMoney :BigDecimal? = null      // 今次支付成功后抵扣的余额
    var tradeInfo:String? = null                       // 交易信息
    var payType: PayType? = null                       // 支付方式
    var webPay = false                                 // 是否为web支付
    var createdTime:Date? = null                       // 创建时间
    var paidTime:Date? = null                          // 支付成功时间
}
