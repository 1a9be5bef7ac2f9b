/*
 * Shows a single rules image loaded by Glide from a fixed URL and needs no presenter. onInitUI
 * loads the image into its view, and onRegEvent then gives that same view and the back frame each
 * a RulePunishmentClickHandler, with type 0 for the image and type 1 for the back frame.
 */
package com.zx.core.code.activity.rule
import com.yjhb.android.feibang.R

import android.widget.FrameLayout
import android.widget.ImageView
import app.base.net.NetworkApi
import app.constants.Constants
import app.resource.ids.ViewIds
import com.bumptech.glide.Glide
import com.zx.core.code.activity.BaseActivity

class RulePunishmentActivity : BaseActivity<NetworkApi<*, *>>() {

    override fun getContentLayoutId(): Int = R.layout.activity_rule_punishment

    override fun createPresenter(): NetworkApi<*, *>? = null

    override fun onInitUI() {
        Glide.with(this).load(Constants.RULES_IMAGE_URL).into(findViewById<ImageView>(ViewIds.rules_iv))
    }

    override fun onInitData() {

    }

    override fun onRegEvent() {
        // The image view lookup is not null-checked, but the back frame uses a safe call, so a
        // layout without that frame simply gets no back handler.
        findViewById<ImageView>(ViewIds.rules_iv).setOnClickListener(RulePunishmentClickHandler(0,this))
        findViewById<FrameLayout>(ViewIds.back)?.setOnClickListener(RulePunishmentClickHandler(1,this))
    }
}
