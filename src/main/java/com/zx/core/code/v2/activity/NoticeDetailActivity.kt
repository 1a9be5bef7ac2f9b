/*
 * Shows one announcement passed in through the "notice" intent extra: its title, its creation date
 * in two text views, and its message body. A back button closes the screen. Nothing is loaded and
 * there is no presenter, so every value comes from the extra.
 */
package com.zx.core.code.v2.activity

import android.widget.FrameLayout
import android.widget.TextView
import com.zx.core.code.activity.BaseActivity
import com.zx.core.code.entity.SystemAnnouncement
import app.base.net.NetworkApi
import app.net.core.DateUtils
import com.yjhb.android.feibang.R

class NoticeDetailActivity : BaseActivity<NetworkApi<*, *>>() {
    override fun getContentLayoutId(): Int {
        return R.layout.activity_notice_detail
    }

    override fun onInitUI() {
        // The cast is non-null, so a missing extra or one of another type throws here before any
        // view is filled.
        val sa =
            intent?.getSerializableExtra("notice") as SystemAnnouncement
        findViewById<TextView>(R.id.title_tv)?.text = sa.tittle

        // Both date views keep their layout text when createTime is null; otherwise both get the
        // same day-only date.
        sa.createTime?.let {
            findViewById<TextView>(R.id.time1_tv)?.text =
                DateUtils.formatMillis(it.time, "yyyy-MM-dd")
            findViewById<TextView>(R.id.time2_tv)?.text  =
                DateUtils.formatMillis(it.time, "yyyy-MM-dd")
        }
        findViewById<TextView>(R.id.content_tv).text = sa.message
    }

    override fun onInitData() {

    }

    override fun onRegEvent() {
        findViewById<FrameLayout>(R.id.back)?.setOnClickListener {
            finish()
        }
    }

    override fun createPresenter(): NetworkApi<*, *>? {
        return null
    }
}
