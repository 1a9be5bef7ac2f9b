/*
 * Inflates a layout with a name TextView and an icon ImageView into this LinearLayout. Its setters
 * write the label and set the icon from a Drawable, a resource id or a string passed to
 * AppHelper.loadImage.
 */
package app.preview

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.helper.AppHelper
import app.resource.ids.ViewIds
import com.yjhb.android.feibang.R

/**
 * 发布页面的类型条包裹子项
 */
class ReleaseItemView(context: Context) : LinearLayout(context) {

    private lateinit var nameTv: TextView
    private lateinit var iconIv: ImageView

    init {
        // Passing true attaches the inflated views as children of this view, so the findViewById
        // calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.app_layout_view_release_item, this, true)
        nameTv = findViewById(ViewIds.name_tv)
        iconIv = findViewById(ViewIds.icon_iv)
    }

    fun setIcon(url: Drawable?) {
        iconIv.setImageDrawable(url)
    }

    fun setName(name: CharSequence?) {
        nameTv.text = name
    }

    fun setIcon(icon: Int) {
        iconIv.setImageResource(icon)
    }

    fun setIcon(icon: String?) {
        AppHelper.loadImage(icon, iconIv)
    }
}
