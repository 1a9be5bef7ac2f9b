/*
 * Serializable row of a user's display data and reward, with the same nullable string fields as
 * GameRewardItem.
 */
package com.zx.core.code.v2.entity

import java.io.Serializable

class TaskRewardItem : Serializable {

    var avatar: String? = null
    var nickName: String? = null
    var userId:String? = null
    var reward: String? = null
    var money:String? = null
}
