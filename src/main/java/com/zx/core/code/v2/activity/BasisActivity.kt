/*
 * Hosts a TaskListFragment in the container view. A switch control opens an AgreementDialogTwo
 * whose clicks are handled by LogoutClickListener2.
 */
package com.zx.core.code.v2.activity

import app.base.net.NetworkApi
import app.dialog2.AgreementDialogTwo
import app.game.ui.TaskListFragment
import app.logout.LogoutClickListener2
import app.net.core.setDebouncedClick
import com.yjhb.android.feibang.R
import com.zx.core.code.activity.BaseActivity
import kotlinx.android.synthetic.main.activity_basis.*

class BasisActivity : BaseActivity<NetworkApi<*, *>>() {
    override fun getContentLayoutId(): Int {
        return R.layout.activity_basis
    }
    
    override fun createPresenter(): NetworkApi<*, *>? {
        return null
    }

    override fun onRegEvent() {
        switch_tv?.setDebouncedClick {
            AgreementDialogTwo(this).run {
                // The listener gets both the activity and the dialog, so it can act on either.
                setOnClickListener(LogoutClickListener2(this@BasisActivity, this))
                show()
            }

        }
    }

    override fun onInitUI() {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.container, contentFragment)
        transaction.commit()
    }
    // This property initializer runs when the activity is constructed, so the fragment already
    // exists when onInitUI commits the replace.
    val contentFragment = TaskListFragment()

    override fun onInitData() {
    }
}
