/*
 * Shows several received red packets as swipeable pages of a ViewPager2, with a header that counts
 * them. init() fills the adapter with the list and pads the pager's inner RecyclerView so
 * neighbouring pages peek in at the sides. A scale transformer is applied to the pages, and the
 * pager opens on the second page when there is more than one. Each call to show() plays a
 * fireworks GIF once and hides it when the animation completes.
 */
package app.dialog

import com.yjhb.android.feibang.R
import android.app.Activity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.base.LayoutDialog
import app.feed.adapter.NameMoneyAdapter
import app.image.sizeA
import app.net.core.AppUtils
import app.resource.ids.ViewIds
import com.alibaba.fastjson.JSONObject
import pl.droidsonroids.gif.AnimationListener
import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifImageView
import view.transformer.ScalePageTransformer

/**
 * 多个收红包弹窗
 *
 * @param activity Activity
 * @param redPackets 多个红包数组
 */
class RedPacketDialog(activity: Activity, val redPackets: List<JSONObject>) : LayoutDialog(activity) {

    override fun getLayoutId() = R.layout.dialog_red_packet

    override fun init() {
        // 横向占满屏幕
        window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        // The !! makes a layout without this view fail immediately with an exception.
        val viewpager = findViewById<ViewPager2>(ViewIds.viewpager)!!
        viewpager.adapter = NameMoneyAdapter(context).apply {
            data = redPackets
        }

        // For three packets this reads "本次共拆到3个大红包".
        findViewById<TextView>(ViewIds.count_tv)!!.text = "本次共拆到" + redPackets.size + "个大红包"

        // 左右留出边距，露出相邻的页面
        (viewpager.getChildAt(0) as RecyclerView).apply {
            // ViewPager2's first child is its internal RecyclerView. Padding of sizeA * 100 on
            // each side, together with clipToPadding = false, lets the adjacent pages draw into
            // the padding.
            setPadding(sizeA * 100, 0, sizeA * 100, 0)
            clipToPadding = false
        }
        viewpager.setPageTransformer(ScalePageTransformer())
        // Index 1 is the second page, so with three packets the middle one is centred and both
        // neighbours show. A single packet stays on index 0, and false means the pager jumps
        // without animating.
        if (redPackets.size > 1) {
            viewpager.setCurrentItem(1, false)
        }
        AppUtils.setThrottledClick(findViewById<ImageView>(ViewIds.close_iv)!!) { dismiss() }
    }

    override fun show() {
        super.show()
        val fireworksGv = findViewById<GifImageView>(ViewIds.fireworks_gv)!!
        fireworksGv.setImageResource(2131231058)
        // The cast requires the image resource to decode as a GifDrawable.
        val drawable = fireworksGv.drawable as GifDrawable
        // A loop count of 1 makes the animation play once, and the listener then hides the view.
        // INVISIBLE keeps the view's layout space.
        drawable.loopCount = 1
        drawable.addAnimationListener(object : AnimationListener {
            override fun onAnimationCompleted(loopNumber: Int) {
                findViewById<GifImageView>(ViewIds.fireworks_gv)!!.visibility = View.INVISIBLE
            }
        })
        drawable.start()
    }
}
