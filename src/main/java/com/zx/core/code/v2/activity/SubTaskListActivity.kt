/*
 * Hosts a single FollowUpTaskListFragment, which replaces the contents of the container view, and
 * closes when back is tapped. R here is the Material library's R, so the container id comes from
 * that library, while the layout itself comes from the app's R.
 */
package com.zx.core.code.v2.activity

import android.widget.FrameLayout
import com.google.android.material.R
import com.zx.core.code.activity.BaseActivity
import app.base.net.NetworkApi
import g.a.a.a.h.mytask.FollowUpTaskListFragment
import app.resource.ids.ViewIds
import app.net.core.onSingleClick

class SubTaskListActivity : BaseActivity<NetworkApi<*, *>?>() {
    val fragment: FollowUpTaskListFragment = FollowUpTaskListFragment()
    override fun getContentLayoutId(): Int {
        return com.yjhb.android.feibang.R.layout.activity_sub_task_list
    }

    override fun onInitData() {}
    /**
     * Using replace rather than add means that running this again swaps the fragment instead of
     * stacking a second one.
     */
    override fun onInitUI() {
        val fm = supportFragmentManager.beginTransaction()
        fm.replace(R.id.container, fragment)
        fm.commit()
    }

    override fun onRegEvent() {
        findViewById<FrameLayout?>(ViewIds.back)?.onSingleClick { finish() }
    }

    override fun createPresenter(): NetworkApi<*, *>? {
        return null
    }
}
