/*
 * Serializable payload holding a list of ids, a reason and a reject flag.
 */
package com.zx.core.code.entity

import java.io.Serializable

class BatchCheck : Serializable{
    var ids : ArrayList<Long>? = null
    var reason : String ?= null
    var reject : Boolean ?= null
}
