/*
 * Hosts a TaskReportFragment for the task id passed in the "taskId" intent extra and closes on the
 * back button.
 */
package com.zx.core.code.v2.activity

import android.view.View

import com.google.android.material.R
import com.zx.core.code.activity.BaseActivity

import app.base.net.NetworkApi
import app.game.ui.TaskReportFragment
import app.net.core.AppUtils
import app.resource.ids.ViewIds

import androidx.fragment.app.FragmentTransaction

class TaskReportFeedbackActivity : BaseActivity<NetworkApi<*, *>>() {
    override fun getContentLayoutId(): Int
        = com.yjhb.android.feibang.R.layout.activity_task_report_feedback

    override fun createPresenter(): NetworkApi<*, *>? {
        return null
    }

    override fun onInitData() {
    }

    override fun onInitUI() {
        val fragment = TaskReportFragment()
        // A missing extra gives a null taskId, which is handed to the fragment unchanged.
        fragment.taskId = getIntent().getStringExtra("taskId")
        val transaction: FragmentTransaction = getSupportFragmentManager().beginTransaction()
        // This R is the Material library's R class, so the container id comes from it while the
        // layout comes from the app's own R. commitAllowingStateLoss commits even after state was
        // saved, and a transaction committed then is not restored.
        transaction.add(R.id.container, fragment)
        transaction.commitAllowingStateLoss()
    }

    override fun onRegEvent() {
        val backView = findViewById<View?>(ViewIds.back)
        if (backView != null) {
            AppUtils.onSingleClick(backView) {
                finish()
            }
        }
    }
}
