/*
 * Mutable holder for two optional device identifiers whose string form is fastjson JSON output.
 */
package com.zx.core.code.v2.entity

import com.alibaba.fastjson.JSON

class DeviceID{
    var deviceId:String? = null
    var oaId:String? = null
    override fun toString(): String {
        return JSON.toJSONString(this)
    }
}
