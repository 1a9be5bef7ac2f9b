package com.zx.core.code.entity

import java.io.Serializable

/** One newcomer welfare step: its reward and whether it is done. */
class NewcomerItem : Serializable {
    var type: Int = 0
    var sortIdx: String? = null
    var title: String? = null
    var remark: String? = null
    var rewardMoney: String? = null
    var reason: String? = null
    var status: String? = null                 // CompleteStatus's status text
    var prohibitReceiveSeconds: Int = 0        // 距可领取的秒数
}
