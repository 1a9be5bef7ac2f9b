/*
 * Serializable fee settings whose defaults are a zero service fee, a 1.0 top discount and a top
 * fee of 5.
 */
package com.zx.core.code.v2.entity

import java.io.Serializable

class Discount : Serializable {
    var taskServiceFees: Double = 0.0
    var topDiscount: Double = 1.0
    /**
     * Inferred as Int from its initializer, unlike the two Double fields.
     */
    var topFees = 5

    override fun toString(): String {
        return "Discount(taskServiceFees=$taskServiceFees, topDiscount=$topDiscount" +
                ", topFees=$topFees)"
    }
}
