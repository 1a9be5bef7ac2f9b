/*
 * Runs one deferred job for a MainActivity, chosen by kind from 0 to 3: a version check, share URL
 * and VIP config loading, a channel name lookup, or a system notice request. Each network job
 * hands a V2ServiceApi call and a callback to AppUtils.subscribeBitmapAsync. Any other kind throws
 * NullPointerException.
 */
package com.zx.core.code.activity

import app.activity.callbacks.BooleanResultCallback
import app.helper.ChannelUtils
import app.helper.EmptyFailureCallback
import app.helper.NoOpCallback2
import app.helper.NoOpCallbackB
import app.helper.ShareController
import app.helper.UpdateChecker
import app.mvp.task.TaskListCallback
import app.mvp.task.TaskListPresenter
import app.net.core.AppUtils
import com.zx.core.code.v2.mvp.V2ServiceApi

// Runs one of the deferred MainActivity jobs, selected by kind.
class MainActivityTask(private val kind: Int, private val target: Any) : Runnable {
    override fun run() {
        // Every kind casts target to MainActivity, so a target of another type throws
        // ClassCastException.
        when (kind) {
            0 -> {
                val helper = UpdateChecker(target as MainActivity)
                helper.callback = BooleanResultCallback(helper)
                helper.checkVersion(1)
            }
            1 -> {
                // The shared ShareController is created on first use with an empty failure
                // callback and reused afterwards.
                if (ShareController.instance == null) {
                    ShareController.instance = ShareController(EmptyFailureCallback.INSTANCE)
                }
                val controller = ShareController.instance
                val service = controller.service
                // When the controller has no service, both share requests are skipped, but
                // loadVipConfigs still runs.
                if (service != null) {
                    AppUtils.subscribeBitmapAsync(
                        (service as V2ServiceApi).getNewShareUrl(),
                        NoOpCallback2(controller)
                    )
                    AppUtils.subscribeBitmapAsync(
                        (controller.service as V2ServiceApi).getShareCodeUrl(),
                        NoOpCallbackB(controller)
                    )
                }
                (target as MainActivity).updateHelper?.loadVipConfigs()
            }
            2 -> {
                ChannelUtils.getChannelName(target as MainActivity)
            }
            3 -> {
                // With no presenter or no service, no notice request is made.
                val presenter = (target as MainActivity).presenter as TaskListPresenter?
                if (presenter != null) {
                    val service = presenter.service
                    if (service != null) {
                        AppUtils.subscribeBitmapAsync(
                            (service as V2ServiceApi).sysNotice(),
                            TaskListCallback(presenter)
                        )
                    }
                }
            }
            else -> throw NullPointerException()
        }
    }
}
