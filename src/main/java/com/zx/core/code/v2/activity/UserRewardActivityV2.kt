/*
 * Shows two reward lists, task rewards and game rewards, as pages of a ViewPager switched by a
 * SegmentTabLayout. onInitUI fills the tab titles and the fragment list in the same order, so a
 * tab index and a page index name the same fragment. onRegEvent keeps tab and page in step in both
 * directions. The back view and the right title text get UserRewardNavListener handlers.
 */
package com.zx.core.code.v2.activity

import com.yjhb.android.feibang.R
import android.widget.FrameLayout
import android.widget.TextView

import androidx.viewpager.widget.ViewPager
import androidx.viewpager.widget.ViewPager.OnPageChangeListener

import com.sysaro.android.zxlib.view.tablayout.SegmentTabLayout
import com.zx.core.code.activity.BaseActivity

import app.base.BaseFragment
import app.base.net.NetworkApi
import app.fission.GameRewardFragment
import app.fission.TaskRewardFragment
import app.pager.TabPagerAdapter
import app.resource.ids.ViewIds
import com.sysaro.android.zxlib.view.tablayout.OnTabSelectListener as TabSelectListener

// 赚钱，游戏奖励
class UserRewardActivityV2 : BaseActivity<NetworkApi<*, *>>() {
    override fun getContentLayoutId(): Int
        = R.layout.layout_user_reward_activity_v2

    /**
     * Filled in onInitUI, and its order must match tabTitles: index 0 is the task reward fragment,
     * index 1 the game reward fragment.
     */
    private val fragments: MutableList<BaseFragment<*>> = ArrayList<BaseFragment<*>>()

    /**
     * Both fragments are created with the activity, before onInitUI adds them to the list.
     */
    private val moneyRewardFragment = TaskRewardFragment()
    private val gameRewardFragment = GameRewardFragment()

    private val tabTitles = arrayOf("赚钱奖励", "游戏奖励")

    fun useCustomSetting(): Boolean {
        return true
    }

    override fun createPresenter(): NetworkApi<*, *>? {
        return null
    }

    override fun onInitData() {
    }

    override fun onInitUI() {
        val tabLayout = findViewById<SegmentTabLayout>(ViewIds.segmentTabLayout)
        tabLayout.setTabData(tabTitles)
        fragments.add(moneyRewardFragment)
        fragments.add(gameRewardFragment)
        val viewPager: ViewPager = findViewById(ViewIds.viewpager)
        viewPager.setAdapter(TabPagerAdapter(getSupportFragmentManager(), fragments))
    }

    override fun onRegEvent() {
        findViewById<FrameLayout>(ViewIds.back).setOnClickListener(UserRewardNavListener(0, this))
        findViewById<TextView>(ViewIds.title_right_tv).setOnClickListener(NoOpClickListener)

        // 活动的 Tab index 监听
        findViewById<SegmentTabLayout>(ViewIds.segmentTabLayout).setOnTabSelectListener(object : TabSelectListener {
            // Tab to page: selecting tab n moves the pager to page n. Reselecting the current tab
            // does nothing.
            override fun onTabSelect(position: Int) {
                val viewPager: ViewPager = findViewById(ViewIds.viewpager)
                viewPager.setCurrentItem(position)
            }

            override fun onTabReselect(position: Int) {
            }
        })

        // viewpager 滑动监听
        findViewById<ViewPager>(ViewIds.viewpager).addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Page to tab: swiping to page n highlights tab n, so a swipe and a tap end in the
            // same state.
            override fun onPageSelected(position: Int) {
                val tabLayout = findViewById<SegmentTabLayout>(ViewIds.segmentTabLayout)
                tabLayout.setCurrentTab(position)
            }
        })

        // setOnClickListener keeps only the last listener, so this one replaces the
        // NoOpClickListener set at the top of this method.
        findViewById<TextView>(ViewIds.title_right_tv).setOnClickListener(UserRewardNavListener(UserRewardNavListener.ACTION_JUMP_RULES, this))
    }
}
