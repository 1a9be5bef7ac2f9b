/*
 * Hosts AA_InvitationFragment as the whole screen body. onInitUI swaps the single fragment
 * instance held in a field into fl_body; no presenter, data loading or event wiring is set up.
 */
package com.zx.core.code.v2.activity
import com.yjhb.android.feibang.R

import app.base.net.NetworkApi
import com.zx.core.code.activity.BaseActivity
import com.zx.core.code.fragment.AA_InvitationFragment

class V2InviteFriendActivity : BaseActivity<NetworkApi<*, *>>() {

    private val fragment = AA_InvitationFragment()

    override fun getContentLayoutId() = R.layout.activity_invite_friend

    override fun onInitUI() {
        val fragments = supportFragmentManager
        val transaction = fragments.beginTransaction()
        transaction.replace(R.id.fl_body, fragment)
        transaction.commit()
    }

    override fun onInitData() {
    }

    override fun createPresenter() = null

    override fun onRegEvent() {
    }
}
