/*
 * Loads a string image source into an ImageView for the picker's image loader, building a Glide
 * request and handing it with the view to TextHelper alongside a default placeholder drawable.
 */
package com.zx.core.code.v2.activity

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.yjhb.android.feibang.R
import pickerview.callback.ImageLoader
import app.util.TextHelper

class ReportImageAdapter : ImageLoader<String>() {

    override fun loadImage(context: Context, view: ImageView, image: String) {
        val imagePath: String = image
        TextHelper.applyPlaceholder(R.drawable.xui_ic_default_img, Glide.with(context)
            .load(imagePath), view)
    }
}
