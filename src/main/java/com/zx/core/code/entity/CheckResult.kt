package com.zx.core.code.entity

import java.io.Serializable

/** One taker's order of a task as the publisher reviews it: the taker and the order. */
class CheckResult : Serializable {
    var avatar: String? = null
    var nickName: String? = null
    var title: String? = null
    var taskOrder: CheckEntity = CheckEntity()
    var isViewFlowLogs: Boolean = false          // 是否可查看浏览记录
    var superiorTaskId: String? = null           // 上级任务
    var superiorTaskOrderId: String? = null
}
