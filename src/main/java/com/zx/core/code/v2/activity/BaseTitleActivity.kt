/*
 * Base for screens that share a title bar. The shared layout holds a TitleLayout and a
 * FrameLayout, and each subclass inflates its own getLayoutId layout into that frame. onInitUI
 * wires these views and makes the back view finish the activity. It then calls initContent.
 */
package com.zx.core.code.v2.activity

import android.view.View
import android.widget.FrameLayout
import butterknife.ButterKnife
import app.base.net.NetworkApi
import com.yjhb.android.feibang.R
import com.zx.core.code.activity.BaseActivity
import com.zx.core.code.view.TitleLayout
import kotlinx.android.synthetic.main.activity_use_base_title.*

abstract class BaseTitleActivity<P : NetworkApi<*, *>> : BaseActivity<P>() {
    lateinit var titleLayout: TitleLayout

    lateinit var containerLayout: FrameLayout

    abstract fun getLayoutId(): Int
    override fun getContentLayoutId(): Int {
        return R.layout.activity_use_base_title
    }

    override fun enableBinder(): Boolean {
        return false
    }
    override fun onInitUI() {
        titleLayout = title_layout
        containerLayout = container_layout
        containerLayout.addView(View.inflate(this, getLayoutId(), null))
        // Binding runs only after the subclass layout is in the frame, so bound views from that
        // layout can be found.
        unbinder = ButterKnife.bind(this)
        titleLayout.setBackViewClickListener(View.OnClickListener {
            finish()
        })
        initContent()
    }

    abstract fun initContent()
}
