package com.zx.core.code.v2.activity

import com.yjhb.android.feibang.R
import android.widget.TextView
import app.base.net.NetworkApi
import app.resource.ids.ViewIds

class JDActivity : BaseTitleActivity<NetworkApi<*, *>>() {

    override fun createPresenter(): NetworkApi<*, *>? {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_jd
    }

    override fun onInitData() {
    }

    override fun onRegEvent() {
    }

    override fun initContent() {
        titleLayout.setTitle("京东")
        // Without intent data the text view keeps its layout text.
        intent.data?.let { data ->
            findViewById<TextView>(ViewIds.data_tv)?.text = data.query
        }
    }
}
