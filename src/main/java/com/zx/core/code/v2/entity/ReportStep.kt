/*
 * BaseEntity subclass describing a poster's avatar and nickname, an integer state, a time and a
 * nested body of text plus a URL list.
 */
package com.zx.core.code.v2.entity

import android.annotation.SuppressLint
import com.sysaro.android.zxlib.base.BaseEntity
import java.util.Date

/**
 * Silences the lint warning about a Parcelable class that lacks a CREATOR field.
 */
@SuppressLint("ParcelCreator")
class ReportStep : BaseEntity() {

    var avatar: String? = null
    var content: DataBean? = null
    var nickname: String? = null
    var state: Int = 0
    var time: Date? = null

    class DataBean : BaseEntity() {
        var content: String? = null
        var urls: List<String>? = null

    }
}
