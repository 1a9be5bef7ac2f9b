package com.zx.core.code.entity

import java.io.Serializable

/** A taker's comment on a task. */
class Comment : Serializable {
    var taskId: String? = null
    var content: String? = null
    var star: Float = 0f
    var nickName: String? = null
    var avatar: String? = null
    var createTime: String? = null
}
