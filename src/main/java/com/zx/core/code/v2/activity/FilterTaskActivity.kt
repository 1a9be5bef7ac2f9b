/*
 * Hosts three block-list pages (owner, project and task) in a view pager tied to a tab strip. The
 * title's right text opens the blocking-rules page. Every way of closing the screen reports
 * RESULT_OK to a caller that started it for a result.
 */
package com.zx.core.code.v2.activity

import com.yjhb.android.feibang.R
import android.app.Activity
import app.base.BaseFragment
import app.base.net.NetworkApi
import app.pager.TabPagerAdapter
import app.net.core.throttleClick
import app.helper.AppHelper
import app.blocklist.OwnerBlockListFragment
import app.blocklist.ProjectBlockListFragment
import app.blocklist.TaskBlockListFragment
import com.zx.core.code.activity.BaseActivity
import kotlinx.android.synthetic.main.activity_filter_task.*

/**
 * 筛选规则
 */

class FilterTaskActivity : BaseActivity<NetworkApi<*, *>>() {

    //碎片列表
    private val fragments: MutableList<BaseFragment<*>> = mutableListOf()

    override fun onInitUI() {

        //创建碎片列表
        fragments.clear()
        fragments.add(OwnerBlockListFragment())
        fragments.add(ProjectBlockListFragment())
        fragments.add(TaskBlockListFragment())

        // The tab order follows the list order: owner, project, task.
        viewpager.adapter = TabPagerAdapter(supportFragmentManager, fragments)
        // The adapter must be set before the tab strip is attached, because the strip takes its
        // pages from the pager.
        tab_layout.setViewPager(viewpager)
    }

    override fun onInitData() {

    }

    override fun onRegEvent() {

        //返回
        back?.throttleClick { finish() }

        //右上角
        title_right_tv?.throttleClick {

            // Opens the rules page by the key "task_ban_rule" with the given title.
            AppHelper.openRulesPage(activity, "task_ban_rule", "屏蔽规则")
        }
    }

    override fun createPresenter(): NetworkApi<*, *>? {

        return null
    }

    override fun getContentLayoutId(): Int {

        return R.layout.activity_filter_task
    }

    override fun finish() {
        // The result is set before super.finish() so that it is delivered with the close.
        setResult(Activity.RESULT_OK)
        super.finish()
    }

    companion object {

        const val defaultId = 0
    }
}
