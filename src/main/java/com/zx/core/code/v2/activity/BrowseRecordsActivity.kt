/*
 * Shows two tabbed pages, browse records and cancel records, in a ViewPager. The tab strip is
 * bound to that pager with setViewPager, and the back view finishes the screen.
 */
package com.zx.core.code.v2.activity

import app.base.BaseFragment
import app.base.net.NetworkApi
import app.game.ui2.BrowseRecordFragment
import app.game.ui2.CancelRecordFragment
import app.net.core.setDebouncedClick
import app.pager.TabPagerAdapter
import com.yjhb.android.feibang.R
import com.zx.core.code.activity.BaseActivity
import kotlinx.android.synthetic.main.activity_browse_records.*

//浏览记录界面
class BrowseRecordsActivity : BaseActivity<NetworkApi<*, *>>() {

    override fun onRegEvent() {
        back?.setDebouncedClick {
            finish()
        }
    }

    override fun onInitUI() {
        // Clearing first keeps the list at exactly two pages if onInitUI runs again.
        fragments.clear()
        // The order added is the page order: browse records at index 0, cancel records at index 1.
        fragments.add(BrowseRecordFragment())
        fragments.add(CancelRecordFragment())
        viewpager.adapter = TabPagerAdapter(supportFragmentManager, fragments)
        tab_layout.setViewPager(viewpager)
    }

    override fun onInitData() {}

    override fun createPresenter(): NetworkApi<*, *>? {
        return null
    }

    val fragments: MutableList<BaseFragment<*>> = ArrayList()

    override fun getContentLayoutId(): Int {
        return R.layout.activity_browse_records
    }

}
