/*
 * Loads each picker image URL through Glide with a default placeholder and passes the request to a
 * WatermarkListener.
 */
package app.feed.adapter

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.yjhb.android.feibang.R
import pickerview.callback.ImageLoader

class WatermarkImageLoader(val urls : ArrayList<String>) : ImageLoader<String>() {
    override fun loadImage(con: Context, iv: ImageView, o: String) {
        val url = o
        // submit() does not target iv; the view reaches the listener only as an argument, along
        // with this loader, the URL and the context.
        Glide.with(con).load(url)
            .apply(
                RequestOptions()
                    .placeholder(R.drawable.xui_ic_default_img)
            ).addListener(WatermarkListener(this, url, con,  iv)).submit()
    }
}
