/*
 * Serializable stage entry holding a stage number and a maximum count, both defaulting to 0, plus
 * a reward kept as text.
 */
package com.zx.core.code.v2.entity

import java.io.Serializable

class FissionRewardItem : Serializable {

    var stageNum = 0
    var maxNum = 0
    var reward: String? = null
}
