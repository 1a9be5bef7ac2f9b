/*
 * Binds one JSON record to a fixed item layout: the constructor inflates the layout into this
 * ConstraintLayout, and setData then fills its avatar, texts, money and badge views. Every child
 * is reached through findCachedView, which keeps a lazily built id-to-view map so repeated setData
 * calls on a reused view skip findViewById. The category label is set right away when
 * CategoryRepository already has categories, and otherwise from a fetch callback, so that one text
 * may appear after the rest.
 */
package com.zx.core.code.view

import com.yjhb.android.feibang.R
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.net.callback.ResultCallback
import app.net.core.AppUtils
import app.oaid.CategoryRepository
import app.resource.ids.ViewIds
import app.util.TextHelper
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.sysaro.android.zxlib.view.CircleImageView
import java.util.HashMap

class RelationView(context: Context, attrs: AttributeSet?) : ConstraintLayout(
    context, attrs, 0
) {
    /**
     * Created on the first findCachedView call. A lookup that returned null is stored as null, and
     * because the null check cannot tell it from a miss, it is searched again on every call.
     */
    var viewCache: HashMap<Int, View?>? = null

    init {
        inflate(context, R.layout.layout_relation_view, this)
    }

    fun findCachedView(viewId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        val viewCache2 = viewCache!!
        var view = viewCache2[viewId]
        if (view == null) {
            view = findViewById(viewId)
            viewCache2[viewId] = view
        }
        return view
    }

    @SuppressLint("SetTextI18n")
    fun setData(data: JSONObject) {
        val headIv = findCachedView(ViewIds.head_iv)
        Glide.with(context).load(data.getString("avatar")).into((headIv as CircleImageView))
        val titleTv = findCachedView(ViewIds.title_tv) as TextView?
        if (titleTv != null) {
            titleTv.text = data.getString("title")
        }
        // Two paths set label1, immediately or inside the fetch callback; both map categoryId
        // through getCategoryOrDefault and show that category's "title".
        val type = CategoryRepository
        if (type.hasCategories()) {
            val label1 = findCachedView(ViewIds.label1) as TextView?
            if (label1 != null) {
                label1.text = type.getCategoryOrDefault(data.getIntValue("categoryId")).getString("title")
            }
        } else {
            type.fetchCategories(object : ResultCallback<List<JSONObject>> {
                override fun onResult(categories: List<JSONObject>) {
                    categories as List<JSONObject>?
                    val label1 =
                        this@RelationView.findCachedView(ViewIds.label1) as TextView?
                    if (label1 != null) {
                        // Reads the category from CategoryRepository again rather than from the
                        // categories list passed in.
                        label1.text = CategoryRepository.getCategoryOrDefault(data.getIntValue("categoryId"))
                            .getString("title")
                    }
                }

            })
        }
        val label2 = findCachedView(ViewIds.label2) as TextView?
        if (label2 != null) {
            label2.text = data.getString("name")
        }
        val peopleNumTv = findCachedView(ViewIds.people_num_tv) as TextView?
        if (peopleNumTv != null) {
            peopleNumTv.text = data.getString("success") + "人"
        }
        val numTv = findCachedView(ViewIds.num_tv) as TextView?
        if (numTv != null) {
            numTv.text = data.getString("currentStock") + "个"
        }
        val moneyTv = findCachedView(ViewIds.money_tv) as TextView?
        if (moneyTv != null) {
            // Joins "+", the money string and "元" into one string, e.g. money "12.5" gives
            // "+12.5元", and hands it to AppUtils.applyRelativeSizeSpans with 0.75f and the two
            // marker strings.
            val text = AppUtils.applyRelativeSizeSpans(
                TextHelper.charToBuilder('+').append(data.getString("money"))
                    .append('元').toString(), 0.75f, "+", "元"
            )
            moneyTv.text = text
        }
        val dingTv = findCachedView(ViewIds.ding_tv) as TextView?
        if (dingTv != null) {
            dingTv.visibility = if (data.getBoolean("recommend")) VISIBLE else GONE
        }

        val baoTv = findCachedView(ViewIds.bao_tv) as ImageView?
        if (baoTv != null) {
            // Needs creditMoney of at least 100: 99.99 hides the icon, while 100 shows it.
            baoTv.visibility = if (data.getBigDecimal("creditMoney").toFloat() >= 100f) VISIBLE else GONE
        }

        val fastIv = findCachedView(ViewIds.fast_iv) as ImageView?
        if (fastIv != null) {
            // Only auditFast equal to exactly 1 shows the icon; any other value hides it.
            fastIv.visibility = if (data.getIntValue("auditFast") == 1) VISIBLE else GONE
        }
    }
}
