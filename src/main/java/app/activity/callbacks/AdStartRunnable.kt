/*
 * Shows the start-screen ad when startAd is present and enabled, and otherwise goes straight to
 * the main activity. The ad image loads through Glide into AdImageTarget. A SkipCountDownTimer
 * runs for adShowTime seconds, relabels the skip view each second and opens the main activity when
 * it ends.
 */
package app.activity.callbacks

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.image.openUri
import app.net.core.AppUtils
import app.resource.ids.ViewIds
import com.bumptech.glide.Glide
import com.zx.core.code.activity.StartActivity
import com.zx.core.code.activity.openMainActivity

class AdStartRunnable(private val activity: StartActivity) : Runnable {
    override fun run() {
        // 有广告，显示广告
        if (activity.startAd != null && activity.startAd!!.getBooleanValue("enable")) {
            val imgUrl = activity.startAd!!.getString("adImgUrl")
            // adShowTime is in seconds; a value of 3 gives a 3000 ms countdown with 1000 ms ticks.
            val showTime = activity.startAd!!.getIntValue("adShowTime")
            val routerUrl = activity.startAd!!.getString("startAdRouterUrl")
            activity.getCachedView(ViewIds.ad_layout)?.run {
                (this as FrameLayout).apply {
                    visibility = View.VISIBLE
                }
            }
            Glide.with(activity).load(imgUrl).into(AdImageTarget(activity))
            val timer = SkipCountDownTimer(activity, showTime, showTime * 1000L, 1000L)
            timer.start()
            // 跳过按钮时间
            activity.getCachedView(ViewIds.ad_time_iv)?.run {
                (this as TextView).apply {
                    AppUtils.setThrottledClick(this) {
                        openMainActivity(activity)
                        // Cancelling the timer stops onFinish from opening the main activity a
                        // second time after the skip.
                        timer.cancel()
                    }
                }
            }
            // 点击广告图片跳转广告链接
            activity.getCachedView(ViewIds.ad_iv)?.run {
                (this as ImageView).apply {
                    AppUtils.setThrottledClick(this) {
                        openMainActivity(activity)
                        // The main activity is opened before the router URL, and the timer is then
                        // cancelled for the same reason as in the skip click.
                        openUri(activity, routerUrl)
                        timer.cancel()
                    }
                }
            }
        } else {
            // 没有广告跳转
            openMainActivity(activity)
        }
    }
}
