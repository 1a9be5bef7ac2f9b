/*
 * Serializable video setting: a seconds count defaulting to 0 and an auto-receive flag defaulting
 * off.
 */
package com.zx.core.code.v2.entity

import java.io.Serializable

class VideoConfig : Serializable {

    //秒
    var second: Int = 0
    var autoReceive: Boolean = false
}
