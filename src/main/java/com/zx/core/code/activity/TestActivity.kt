/*
 * Shows the activity_test layout with empty UI, event and data hooks and no presenter.
 */
package com.zx.core.code.activity

import com.yjhb.android.feibang.R
import app.base.net.NetworkApi
import app.list.CountingAdapter

class TestActivity : BaseActivity<NetworkApi<*,*>>() {

    init {
        // Built in the initializer, before any lifecycle callback runs, and not stored in a field.
        CountingAdapter(this)
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_test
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
