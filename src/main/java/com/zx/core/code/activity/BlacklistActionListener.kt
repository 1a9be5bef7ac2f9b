/*
 * Handles a click on the blacklist button for one user. Type 0 asks the activity's presenter to
 * remove the activity's userId from the blacklist. Type 1 shows loading and adds that userId
 * through the IM friendship manager, with a callback bound to the same presenter.
 */
package com.zx.core.code.activity

import android.view.View
import app.mvp.friend.AddToBlacklistCallback
import app.mvp.friend.BlacklistPresenter
import com.tencent.imsdk.v2.V2TIMManager

class BlacklistActionListener(private val type: Int, private val target: Any): View.OnClickListener {
    // 0：移出黑名单；1：加入黑名单
    override fun onClick(v: View?) {
        // target must be a BlacklistActivity. A null userId makes either branch do nothing, and
        // any other type throws on every click.
        when (type) {
            0 -> {
                (target as BlacklistActivity).userId?.let {
                    ((target as BlacklistActivity).presenter as BlacklistPresenter).removeFromBlacklist(
                            it
                    )
                }
            }
            1 -> {
                (target as BlacklistActivity).userId?.let {
                    val presenter = (target as BlacklistActivity).presenter as BlacklistPresenter
                    presenter.view?.showLoading()
                    V2TIMManager.getFriendshipManager().addToBlackList(listOf(it), AddToBlacklistCallback(presenter))
                }
            }
            else -> {
                throw NullPointerException()
            }
        }
    }
}
