/*
 * Click handler for the reward screen that either closes it or opens its rules screen, depending
 * on the action code given at construction.
 */
package com.zx.core.code.v2.activity

import android.view.View

import com.zx.core.code.v2.activity.rule.V2RuleUserRewardActivity

import app.net.core.AppUtils

/**
 * Both actions cast target to UserRewardActivityV2, so any other target fails with a cast error on
 * click.
 */
class UserRewardNavListener(private val action: Int, private val target: Any?) : View.OnClickListener {
    companion object {
        const val ACTION_BACK: Int = 0
        const val ACTION_JUMP_RULES: Int = 1
    }

    override fun onClick(v: View?) {
        when (action) {
            ACTION_BACK -> {
                (target as UserRewardActivityV2).finish()
            }

            ACTION_JUMP_RULES -> {
                AppUtils.openActivity(
                    (target as UserRewardActivityV2).getActivity(),
                    V2RuleUserRewardActivity::class.java
                )
            }

            else -> throw NullPointerException()
        }
    }
}
