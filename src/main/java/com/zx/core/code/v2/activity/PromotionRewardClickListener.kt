/*
 * One click handler serves two buttons of PromotionRewardActivityV2, and kind chooses its action.
 * Kind 0 closes the activity. Kind 1 opens the rules screen for the page the pager shows:
 * promotion rules on page 0 and fission rules on any other page. Any other kind throws when
 * clicked.
 */
package com.zx.core.code.v2.activity

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.zx.core.code.v2.activity.rule.V2RuleFissionRewardActivity
import com.zx.core.code.v2.activity.rule.V2RulePromotionRewardActivity
import app.net.core.AppUtils
import com.yjhb.android.feibang.R

class PromotionRewardClickListener(
    private val kind: Int,
    private val activity: PromotionRewardActivityV2
) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (this.kind) {
            0 -> activity.finish()

            1 -> if (activity.findViewById<ViewPager>(R.id.viewpager).currentItem == 0) {
                AppUtils.startActivityOfClass(
                    activity.activity,
                    V2RulePromotionRewardActivity::class.java
                )
            } else {
                AppUtils.startActivityOfClass(
                    activity.activity,
                    V2RuleFissionRewardActivity::class.java
                )
            }

            else -> throw NullPointerException()
        }
    }
}
