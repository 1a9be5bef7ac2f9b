/*
 * Serializable row of a user's display data and reward, where every field is a nullable string
 * defaulting to null.
 */
package com.zx.core.code.v2.entity

import java.io.Serializable

class GameRewardItem : Serializable {

    var nickName: String? = null
    var avatar: String? = null
    var userId: String? = null
    var reward: String? = null
    var money: String? = null

}
