package com.zx.core.code.entity

import java.io.Serializable

/** What the server prepares for a WeChat Pay order. */
class WxPayParam : Serializable {
    var prepayId: String? = null
    var nonceStr: String? = null
    var timestamp: String? = null
    var sign: String? = null
}
