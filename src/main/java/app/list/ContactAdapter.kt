/*
 * Binds contact entries held as JSON objects, showing the title, service explanation and icon.
 * Taps on the contact view are forwarded to the adapter's listener as a "contact" action.
 */
package app.list
import com.yjhb.android.feibang.R

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.SimpleRecyclerAdapter
import app.net.core.AppUtils
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide

/**
 * 联系人列表数据适配器。
 */
class ContactAdapter(context: Context) : SimpleRecyclerAdapter<SimpleRecyclerAdapter.CachedViewHolder, JSONObject>(context) {

    override fun createViewHolder(view: View): CachedViewHolder {
        return CachedViewHolder(view)
    }

    override fun onBindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val holder = viewHolder as CachedViewHolder
        // 获取4个自定义数据视图。
        val cachedView1 = holder.findViewById<View>(R.id.title_tv)
        val name = cachedView1 as TextView
        val cachedView2 = holder.findViewById<View>(R.id.depict_tv)
        val describe = cachedView2 as TextView
        val cachedView3 = holder.findViewById<View>(R.id.ui_icon)
        val icon = cachedView3 as ImageView
        val cachedView4 = holder.findViewById<View>(R.id.contact_tv)

        val json = data[position]
        name.text = json.getString("title")
        describe.text = json.getString("serviceExplain")
        Glide.with(context).load(json.getString("icon")).into(icon)

        // The throttled listener limits repeated taps. The listener and data are read again at
        // click time, so a listener set after binding still gets taps. The position is the one
        // captured when the row was bound.
        AppUtils.setThrottledClickListener(cachedView4) {
            val itemListener = listener
            if (itemListener != null) {
                val json = data[position]
                itemListener.onItemAction(it, "contact", position, json)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.app_provider_adapter_item
    }

}
