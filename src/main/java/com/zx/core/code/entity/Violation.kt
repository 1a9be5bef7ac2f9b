package com.zx.core.code.entity

import java.io.Serializable
import java.util.Date

/** One violation on the user's record and its punishment. */
class Violation : Serializable {
    var id: String? = null
    var userId: String? = null
    var remark: String? = null
    var result: String? = null
    var createTime: Date? = null
}
