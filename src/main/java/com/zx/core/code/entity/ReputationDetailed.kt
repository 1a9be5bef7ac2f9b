package com.zx.core.code.entity

import java.io.Serializable
import java.util.Date

/** One change of the user's reputation points: type 0 taken off, else added. */
class ReputationDetailed : Serializable {
    var type: Int = 0
    var num: Int = 0
    var remark: String? = null
    var createTime: Date = Date()
}
