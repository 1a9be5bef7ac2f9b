/*
 * Shows four image pages in a swipeable pager with a linked sliding tab strip, and opens on a page
 * the caller picks. The pages are built when the activity is constructed. onInitUI adds them to
 * pageItems, hands that list to TabPagerAdapter, and reads the "index" extra. onInitData then
 * scrolls to that index, so onInitUI must have run first or the pager stays on page 0. onRegEvent
 * wires the back button and keeps the selected tab in step with swipes.
 */
package com.zx.core.code.v2.activity

import com.yjhb.android.feibang.R
import android.widget.FrameLayout

import androidx.viewpager.widget.ViewPager

import com.sysaro.android.zxlib.view.tablayout.SlidingTabLayout
import com.zx.core.code.activity.BaseActivity

import app.game.ui.ImageViewerFragment
import app.oaid.DomainConfig
import app.resource.ids.ViewIds
import app.base.BaseFragment
import app.pager.TabPagerAdapter
import app.base.net.NetworkApi

class PromotionStrategyActivity : BaseActivity<NetworkApi<*, *>?>() {
    /**
     * The order of this list sets the order of both pages and tabs, since the adapter receives
     * this same list.
     */
    private val pageItems: MutableList<BaseFragment<*>?> = ArrayList()
    /**
     * Holds the "index" extra read in onInitUI; it stays 0 until then.
     */
    private var initialIndex: Int = 0
    private val platformItem: ImageViewerFragment
    private val stepsItem: ImageViewerFragment
    private val playItem: ImageViewerFragment
    private val awardItem: ImageViewerFragment

    /**
     * Each page gets a tab title and an image URL built from DomainConfig.appDomain, read once at
     * construction.
     */
    init {
        platformItem = ImageViewerFragment("推广平台", "https://${DomainConfig.appDomain}/commonImages/invitation/promotion_platform.png")
        stepsItem = ImageViewerFragment("推广步骤", "https://${DomainConfig.appDomain}/commonImages/invitation/promotion_steps.png")
        playItem = ImageViewerFragment("推广玩法", "https://${DomainConfig.appDomain}/commonImages/invitation/promote_play.png")
        awardItem = ImageViewerFragment("推广奖励", "https://${DomainConfig.appDomain}/commonImages/invitation/promotion_award.png")
    }

    override fun getContentLayoutId(): Int = R.layout.activity_promotion_strategy

    override fun createPresenter(): NetworkApi<*, *>? = null

    override fun onInitUI() {
        pageItems.add(platformItem)
        pageItems.add(stepsItem)
        pageItems.add(playItem)
        pageItems.add(awardItem)
        val viewPager = findViewById<ViewPager>(ViewIds.viewpager)
        viewPager.adapter = TabPagerAdapter(supportFragmentManager, pageItems)
        // A missing extra yields 0, the first page; 2 would open the third page.
        initialIndex = intent.getIntExtra("index", 0)
        val slidingTabLayout = findViewById<SlidingTabLayout>(ViewIds.tab_layout)
        // Binds the tab strip to the pager after the adapter is set, so the strip sees the four
        // pages.
        slidingTabLayout.setViewPager(viewPager)
    }

    override fun onInitData() {
        // Scrolls with animation to the page requested by the caller.
        findViewById<ViewPager>(ViewIds.viewpager).setCurrentItem(initialIndex, true)
    }

    override fun onRegEvent() {
        findViewById<FrameLayout>(ViewIds.back)?.setOnClickListener { finish() }
        findViewById<ViewPager>(ViewIds.viewpager)?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Swiping changes the page, and this moves the tab highlight to match the new
            // position.
            override fun onPageSelected(position: Int) {
                findViewById<SlidingTabLayout>(ViewIds.tab_layout)?.currentTab = position
            }
        })
    }
}
