/*
 * Glide target that, once an ad image has loaded, scales it so its width fills the screen and
 * shows it in the host activity's cached ad ImageView; the matrix is set before the drawable, and
 * clearing the load does nothing.
 */
package app.activity.callbacks

import android.content.Context
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.WindowManager
import android.widget.ImageView
import app.resource.ids.ViewIds
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.zx.core.code.activity.StartActivity

class AdImageTarget(private val activity: StartActivity) : CustomTarget<Drawable>() {
    override fun onLoadCleared(placeholder: Drawable?) {
    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        val drawable = resource
        val point = Point()
        // 获取屏幕的显示尺寸
        val windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // getSize writes the display size in pixels into point; only x is read below.
        windowManager.defaultDisplay.getSize(point)
        // 屏幕宽度
        val screenWidth = point.x
        // 图片宽度
        val intrinsicWidth = (drawable as? BitmapDrawable)?.bitmap?.width ?: drawable.intrinsicWidth
        // 计算图片缩放比例
        val bili = (screenWidth * 1.0f / intrinsicWidth)
        val matrix = Matrix()
        // One factor for both axes keeps the aspect ratio: for example, a 540-pixel-wide bitmap on
        // a 1080-pixel screen gets a scale of 2.0.
        matrix.setScale(bili, bili)
        // 设置图片矩阵，按照宽度完全展示
        (activity.getCachedView(ViewIds.ad_iv) as ImageView?)?.apply {
            imageMatrix = matrix
        }
        (activity.getCachedView(ViewIds.ad_iv) as ImageView?)?.apply {
            setImageDrawable(drawable)
        }
    }
}
