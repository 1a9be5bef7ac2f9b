/*
 * Handles clicks for LastIssueRankActivity with behaviour fixed by the type given at construction.
 * For type 1 it reads the activity's ViewPager and opens a rule screen through AppUtils. Any type
 * other than 0 or 1 throws on click, not at construction.
 */
package com.zx.core.code.v2.activity

import android.view.View
import androidx.viewpager.widget.ViewPager
import app.net.core.AppUtils
import app.resource.ids.ViewIds
import com.zx.core.code.v2.activity.rule.V2RulePromotionRewardActivity
import com.zx.core.code.v2.activity.rule.V2RuleUserRewardActivity

// 0：关闭页面；1：打开当前标签对应的规则页
internal class NavClickListener
    (
    private val type: Int,
    private val activity: LastIssueRankActivity,
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> activity.finish()
            // The pager is looked up on every click, so the rule screen follows the tab showing at
            // that moment.
            1 ->
                when (activity.findViewById<ViewPager>(ViewIds.viewpager).currentItem) {
                    // Page 0 opens promotion reward rules, pages 1 and 2 both open user reward
                    // rules, and any other index does nothing.
                    0 -> AppUtils.startActivityOfClass(
                        activity.getActivity(),
                        V2RulePromotionRewardActivity::class.java
                    )

                    1 -> AppUtils.startActivityOfClass(
                        activity.getActivity(),
                        V2RuleUserRewardActivity::class.java
                    )

                    2 -> AppUtils.startActivityOfClass(
                        activity.getActivity(),
                        V2RuleUserRewardActivity::class.java
                    )
                }

            else -> throw NullPointerException()
        }
    }
}
