/*
 * Shows three image pages in a swipeable pager with a sliding tab strip. Each page is an image
 * viewer whose picture URL is built from the configured app domain. onInitUI fills the page list,
 * attaches the adapter, reads the start page from the "index" extra and links the tab strip to the
 * pager. onInitData then moves the pager to that page, which only works if onInitUI has already
 * run. Page changes made by swiping are pushed back to the tab strip.
 */
package com.zx.core.code.v2.activity

import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager
import app.oaid.DomainConfig
import app.game.ui.ImageViewerFragment
import com.sysaro.android.zxlib.view.tablayout.SlidingTabLayout
import com.zx.core.code.activity.BaseActivity
import app.base.BaseFragment
import app.base.net.NetworkApi
import app.pager.TabPagerAdapter
import com.yjhb.android.feibang.R

class PromotionCaseActivity : BaseActivity<NetworkApi<*, *>>() {
    val pickUpTab = ImageViewerFragment(
        "接单人", "https://${DomainConfig.appDomain}/" + "commonImages/invitation/pick_up_person.png"
    )
    val rewardTab = ImageViewerFragment(
        "悬赏主",
        "https://${DomainConfig.appDomain}/" + "commonImages/invitation/reward_the_owner.png"
    )
    val promoteTab = ImageViewerFragment(
        "推广大佬",
        "https://${DomainConfig.appDomain}/" + "commonImages/invitation/flow_master.png"
    )
    /**
     * The order of adds in onInitUI fixes page positions, so an "index" of 0, 1 or 2 selects
     * pick-up, reward-owner or promoter respectively.
     */
    val pageFragments: MutableList<BaseFragment<*>> = ArrayList()
    var currentPage = 0

    override fun createPresenter(): NetworkApi<*, *>? {
        return null
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_promotion_case
    }

    override fun onInitData() {
        findViewById<ViewPager>(R.id.viewpager).setCurrentItem(currentPage, true)
    }

    override fun onInitUI() {
        pageFragments.add(pickUpTab)
        pageFragments.add(rewardTab)
        pageFragments.add(promoteTab)
        findViewById<ViewPager>(R.id.viewpager).adapter = TabPagerAdapter(
            supportFragmentManager,
            pageFragments
        )
        // Defaults to the first page when no index is passed. The value is read here but applied
        // in onInitData.
        currentPage = intent.getIntExtra("index", 0)
        findViewById<SlidingTabLayout>(R.id.tab_layout).setViewPager(findViewById<ViewPager>(R.id.viewpager))
    }

    override fun onRegEvent() {
        findViewById<FrameLayout>(R.id.back)?.setOnClickListener {
            finish()
        }
        findViewById<ViewPager>(R.id.viewpager)?.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // 页面滚动时的回调
            }

            // Keeps the tab highlight in step when the user swipes instead of tapping a tab.
            override fun onPageSelected(position: Int) {
                // 页面选中时的回调
                findViewById<SlidingTabLayout>(R.id.tab_layout)?.currentTab = position
            }

            override fun onPageScrollStateChanged(state: Int) {
                // 页面滚动状态改变时的回调
            }
        })
    }
}
