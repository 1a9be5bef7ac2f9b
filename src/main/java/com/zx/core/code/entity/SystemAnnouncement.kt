package com.zx.core.code.entity

import java.io.Serializable
import java.util.Date

/** A system announcement; state 1 is shown as a pop-up. */
class SystemAnnouncement : Serializable {
    var id: Int = 0
    var tittle: String? = null
    var message: String? = null
    var state: Int = 0
    var createTime: Date = Date()
}
