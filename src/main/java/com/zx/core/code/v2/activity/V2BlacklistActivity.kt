/*
 * Screen that shows BlacklistFragment in its container and closes when the back view is tapped; it
 * has no presenter and loads no data itself.
 */
package com.zx.core.code.v2.activity

import android.widget.FrameLayout
import app.base.net.NetworkApi
import app.game.ui.BlacklistFragment
import app.net.core.AppUtils
import app.resource.ids.ViewIds
import com.google.android.material.R
import com.zx.core.code.activity.BaseActivity

/**
 * 黑名单user
 * @class V2BlacklistActivity
 */
class V2BlacklistActivity : BaseActivity<NetworkApi<*, *>>() {
    /**
     * Created once per activity instance and attached by onInitUI.
     */
    val fragment: BlacklistFragment = BlacklistFragment()
    override fun getContentLayoutId() = com.yjhb.android.feibang.R.layout.activity_v2_blacklist
    override fun createPresenter(): NetworkApi<*, *>? = null
    override fun onInitData() {}
    override fun onRegEvent() {
        // Nullable lookup: if the layout lacks this view, no back handler is registered.
        val back: FrameLayout? = findViewById(ViewIds.back)
        if (back != null) {
            AppUtils.debounce(back, block = {finish()})
        }
    }

    override fun onInitUI() {
        // replace drops any fragment already in the container, so only this fragment remains
        // there.
        supportFragmentManager.beginTransaction().apply{
            replace(R.id.container,fragment)
        }.commit()
    }
}
