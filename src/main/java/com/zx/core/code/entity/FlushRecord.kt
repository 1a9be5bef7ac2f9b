package com.zx.core.code.entity

import java.io.Serializable
import java.util.Date

/** One change of the user's refresh count: type 1 added, 2 used. */
class FlushRecord : Serializable {
    var type: Int = 0
    var count: Int = 0
    var remark: String? = null
    var createTime: Date? = null
}
