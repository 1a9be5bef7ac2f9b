/*
 * Shows two reward pages, promotion and fission, in a pager driven by a two-segment tab control.
 * onInitUI sets the segment titles, attaches both fragments and reads the start page from the
 * "index" extra. onInitData then applies that page. onRegEvent makes the segment control and the
 * pager follow each other. It also routes the back button and the right title button through
 * PromotionRewardClickListener with kinds 0 and 1.
 */
package com.zx.core.code.v2.activity

import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.fission.AgentRewardFragment
import app.fission.FissionRewardFragment
import com.sysaro.android.zxlib.view.tablayout.SegmentTabLayout
import com.zx.core.code.activity.BaseActivity
import app.base.BaseFragment
import app.base.net.NetworkApi
import app.pager.TabPagerAdapter
import com.sysaro.android.zxlib.view.tablayout.OnTabSelectListener
import com.yjhb.android.feibang.R

class PromotionRewardActivityV2 : BaseActivity<NetworkApi<*, *>>() {
    val pageFragments: MutableList<BaseFragment<*>> = ArrayList()
    var currentPage = 0
    val promoteFragment = AgentRewardFragment()
    val fissionFragment = FissionRewardFragment()

    /**
     * Titles pair by position with pageFragments, so segment 0 is the promotion page and segment 1
     * is the fission page.
     */
    val tabTitles = arrayOf(
        "推广奖励",
        "裂变奖励",
    )

    override fun createPresenter(): NetworkApi<*, *>? {
        return null
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_promotion_reward_v2
    }

    override fun onInitData() {
        findViewById<ViewPager>(R.id.viewpager).setCurrentItem(currentPage, true)
    }

    override fun onInitUI() {
        findViewById<SegmentTabLayout>(R.id.segmentTabLayout).setTabData(tabTitles)
        pageFragments.add(promoteFragment)
        pageFragments.add(fissionFragment)
        findViewById<ViewPager>(R.id.viewpager).adapter = TabPagerAdapter(
            supportFragmentManager,
            pageFragments
        )
        // Defaults to the promotion page. Read here and applied later by onInitData.
        currentPage = intent.getIntExtra("index", 0)
    }

    override fun onRegEvent() {
        findViewById<FrameLayout>(R.id.back).setOnClickListener(PromotionRewardClickListener(0, this))
        // A view holds one click listener, so this one is replaced at the end of onRegEvent by the
        // kind-1 listener on the same view.
        findViewById<TextView>(R.id.title_right_tv).setOnClickListener(NoOpClickListener.instance)
        findViewById<SegmentTabLayout>(R.id.segmentTabLayout).setOnTabSelectListener(object :
            OnTabSelectListener {
            // Together with onPageSelected below, keeps segment and page in step whichever one the
            // user touches.
            override fun onTabSelect(position: Int) {
                findViewById<ViewPager>(R.id.viewpager).currentItem = position
            }

            override fun onTabReselect(position: Int) {}
        })

        findViewById<ViewPager>(R.id.viewpager).addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // 页面滚动时的回调
            }

            override fun onPageSelected(position: Int) {
                // 页面选中时的回调
                findViewById<SegmentTabLayout>(R.id.segmentTabLayout).currentTab = position
            }

            override fun onPageScrollStateChanged(state: Int) {
                // 页面滚动状态改变时的回调
            }
        })
        // With kind 1, a tap opens the rules screen that matches the page showing at that moment.
        findViewById<TextView>(R.id.title_right_tv).setOnClickListener(PromotionRewardClickListener(1, this))
    }

    override fun isSteep(): Boolean {
        return true
    }
}
