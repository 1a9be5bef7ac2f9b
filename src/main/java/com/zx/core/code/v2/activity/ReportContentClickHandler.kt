/*
 * Handles clicks for a ReportContentActivityV2 passed as an untyped target, picking behaviour by
 * an integer action code: 0 finishes the activity, while 1 and 2 both open its task's details
 * read-only, or show a toast when it has no task.
 */
package com.zx.core.code.v2.activity

import android.view.View
import app.helper.AppHelper
import app.net.core.AppUtils

class ReportContentClickHandler(private val action: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                (target as ReportContentActivityV2).finish()
            }
            1 -> {
                // The target is cast on every click, so a target of another type fails with
                // ClassCastException, and any action code other than 0 to 2 throws.
                if ((target as ReportContentActivityV2).task == null) {
                    AppUtils.showLightToastBottom("该任务不存在")
                } else {
                    AppHelper.openTaskDetailsReadOnly(target.activity, target.task!!.id)
                }
            }
            2 -> {
                if ((target as ReportContentActivityV2).task == null) {
                    AppUtils.showLightToastBottom("该任务不存在")
                } else {
                    AppHelper.openTaskDetailsReadOnly(target.activity, target.task!!.id)
                }
            }
            else -> throw NullPointerException()
        }
    }
}
