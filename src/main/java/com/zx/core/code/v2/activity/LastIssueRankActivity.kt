/*
 * Shows three reward lists in a ViewPager kept in step with a segmented tab bar. onInitUI builds
 * the tabs and pages in matching order, onInitData picks the starting page from the "type" extra,
 * and onRegEvent wires the listeners that move each control when the other changes. No presenter
 * is created, so each fragment handles its own data.
 */
package com.zx.core.code.v2.activity

import com.yjhb.android.feibang.R
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.base.BaseFragment
import app.base.net.NetworkApi
import app.pager.TabPagerAdapter
import app.resource.ids.ViewIds
import app.reward.fragment.GameRewardFragment
import app.reward.fragment.PromotionRewardFragment
import app.reward.fragment.TaskRewardFragment
import com.sysaro.android.zxlib.view.tablayout.OnTabSelectListener
import com.sysaro.android.zxlib.view.tablayout.SegmentTabLayout
import com.zx.core.code.activity.BaseActivity

class LastIssueRankActivity : BaseActivity<NetworkApi<*, *>>() {
    /**
     * Order here must match tabTitles, because tab positions and page indexes are used
     * interchangeably.
     */
    val fragments: MutableList<BaseFragment<*>> = mutableListOf()

    // Fragment
    val promotionFragment = PromotionRewardFragment()
    val userRewardFragment = TaskRewardFragment()
    val gameRewardFragment = GameRewardFragment()

    // tab
    val tabTitles = arrayOf("推广奖励", "赚钱奖励", "游戏奖励")

    override fun createPresenter(): NetworkApi<*, *>? {
        return null
    }

    override fun onInitData() {
        // "type" is 1-based: the default 1 opens page 0 and 3 opens page 2.
        val position = intent.getIntExtra("type", 1)
        // No animation for the first page; the tab bar follows through onPageSelected.
        findViewById<ViewPager>(ViewIds.viewpager).setCurrentItem(position - 1, false)
    }

    override fun onInitUI() {
        findViewById<SegmentTabLayout>(ViewIds.segmentTabLayout).setTabData(tabTitles)

        fragments.add(promotionFragment)
        fragments.add(userRewardFragment)
        fragments.add(gameRewardFragment)

        findViewById<ViewPager>(ViewIds.viewpager).adapter = TabPagerAdapter(supportFragmentManager, fragments)
        // With three pages, a limit of 2 keeps every fragment alive while swiping.
        findViewById<ViewPager>(ViewIds.viewpager).offscreenPageLimit = 2
    }

    override fun onRegEvent() {
        findViewById<FrameLayout>(ViewIds.back).setOnClickListener(NavClickListener(0, this))

        findViewById<TextView>(ViewIds.title_right_tv).setOnClickListener(NoOpClickListener)

        findViewById<SegmentTabLayout>(ViewIds.segmentTabLayout).setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Tab taps scroll the pager smoothly; the page change then sets currentTab again
                // through onPageSelected, which is already the selected tab.
                findViewById<ViewPager>(ViewIds.viewpager)?.setCurrentItem(position, true)
            }

            override fun onTabReselect(position: Int) {
            }
        })

        findViewById<ViewPager>(ViewIds.viewpager).addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Keeps the tab highlight in step when the user swipes pages directly.
                findViewById<SegmentTabLayout>(ViewIds.segmentTabLayout).currentTab = position
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        // A View holds one click listener, so this replaces the no-op listener set earlier in this
        // method.
        findViewById<TextView>(ViewIds.title_right_tv).setOnClickListener(NavClickListener(1, this))
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_last_issue_rank
    }
}
