/*
 * Generic serializable holder of a period label and an optional list of D entries.
 */
package com.zx.core.code.v2.entity

import java.io.Serializable

class LastRank<D> : Serializable {
    var period: String? = null
    /**
     * Java serialization succeeds only if both the list and its D elements are serializable at
     * runtime.
     */
    var rankAgent: List<D>? = null
}
