/*
 * A Glide listener that shows the loaded image in imgView itself. Only when its url is listed in
 * loader.urls does it stamp the water_logo resource, scaled to the image, at the centre of a copy.
 * Both callbacks return true, so Glide never puts the result or the failure on the request target,
 * and the view is updated only here.
 */
package app.feed.adapter
import com.yjhb.android.feibang.R

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class WatermarkListener(val loader : WatermarkImageLoader, val url : String, val context: Context, val imgView : ImageView) :
    RequestListener<Drawable> {

    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: Target<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        val drawable = resource
        // Urls not in the loader's list are shown exactly as loaded. A listed url with a null
        // resource leaves the view unchanged.
        if (loader.urls.contains(url)) {
            val bitmapDrawable = drawable
            if (bitmapDrawable != null) {
                val bm = if (bitmapDrawable is BitmapDrawable) {
                    (bitmapDrawable).bitmap
                } else {
                    // drawable转换成bitmap
                    val width = drawable!!.intrinsicWidth.let {
                        // Bitmap.createBitmap rejects sizes of zero or less, so a missing
                        // intrinsic size falls back to 1 pixel.
                        if (it <= 0) 1
                        else it
                    }   // 当设置图片为纯色时,这里为-1
                    val height = drawable.intrinsicHeight.let {
                        if (it <= 0) 1
                        else it
                    }
                    val bitmap = Bitmap.createBitmap(// 创建图片
                        width, height,
                        Bitmap.Config.ARGB_8888
                    )
                    val canvas = Canvas(bitmap)// 创建画布
                    drawable.setBounds(
                        0, 0, canvas.width, canvas.height
                    )
                    drawable.draw(canvas)
                    bitmap
                }
                val options = BitmapFactory.Options()
                val bitmapwater = BitmapFactory.decodeResource(
                    context.resources, R.mipmap.water_logo, options
                )
                val realImgRatio: Float
                // The scale comes from the shorter side. For an 800x600 image and a 200x100 logo,
                // the ratio is 600/100 = 6.
                realImgRatio = if (bm.width > bm.height) {
                    bm.height.toFloat() / bitmapwater.height
                } else {
                    bm.width.toFloat() / bitmapwater.width
                }
                // Both sides use the logo's width, so the logo comes out square. In the example
                // above it is 200*6/2 = 600 on each side.
                val waterLogo = Bitmap.createScaledBitmap(
                    bitmapwater,
                    (bitmapwater.width * realImgRatio / 2f).toInt(),
                    (bitmapwater.width * realImgRatio / 2f).toInt(), false
                )

                // Canvas needs a mutable bitmap, so the logo is drawn on an ARGB_8888 copy and the
                // loaded bitmap stays untouched.
                val marked = bm.copy(Bitmap.Config.ARGB_8888, true)
                val canvas = Canvas(marked)
                // Centres the logo. In the example: x = (800-600)/2 = 100 and y = (600-600)/2 = 0.
                val x = (canvas.width - waterLogo.width) / 2f
                val y = (canvas.height - waterLogo.height) / 2f
                canvas.drawBitmap(waterLogo, x, y, null)
                imgView.setImageBitmap(marked)
            }
        } else {
            imgView.setImageDrawable(drawable)
        }
        // Returning true tells Glide the resource is handled, so Glide does not set it on the
        // target.
        return true
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>?,
        isFirstResource: Boolean
    ): Boolean {
        // Returning true here makes Glide skip the target's own failure handling, so nothing is
        // shown for a failed load.
        return true
    }
}
