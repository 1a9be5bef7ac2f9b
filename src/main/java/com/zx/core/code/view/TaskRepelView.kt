/*
 * A vertical LinearLayout holding a title and a list of JSON objects as public state, with no
 * rendering code of its own.
 */
package com.zx.core.code.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.alibaba.fastjson.JSONObject

class TaskRepelView : LinearLayout {
    var title: String = ""
    var items: ArrayList<JSONObject> = arrayListOf()

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        orientation = VERTICAL
    }
}
