package com.zx.core.code.activity

import app.base.net.NetworkApi
import app.list.CountingAdapter

class TestActivity : BaseActivity<NetworkApi<*,*>>() {

    init {
        CountingAdapter(this)
    }

    override fun getContentLayoutId(): Int {
        return 2131493035
    }

    override fun onInitUI() {



    }

    override fun onRegEvent() {
    }

    override fun onInitData() {
    }

    override fun createPresenter(): NetworkApi<*,*>? {
        return null
    }
}
