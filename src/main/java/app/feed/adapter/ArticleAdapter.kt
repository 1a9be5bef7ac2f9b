/*
 * Binds article rows from JSONObject data into the item_article layout for a RecyclerView. The
 * base adapter gets its layout from getLayoutId and its holder from createViewHolder.
 * onBindViewHolder then fills each CachedViewHolder from data at the given position and attaches a
 * click listener to the row.
 */
package app.feed.adapter
import com.yjhb.android.feibang.R

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseRecyclerAdapter
import app.base.SimpleRecyclerAdapter.CachedViewHolder
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide

class ArticleAdapter(context: Context) : BaseRecyclerAdapter<RecyclerView.ViewHolder, JSONObject>(context) {

    override fun getLayoutId(): Int {
        return R.layout.item_article
    }

    override fun createViewHolder(v: View): RecyclerView.ViewHolder {
        return CachedViewHolder(v)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The cast holds because createViewHolder returns a CachedViewHolder.
        val cvh = holder as CachedViewHolder
        val json = data[position]
        val title = cvh.findViewById<TextView>(R.id.title_tv)
        title.text = json.getString("title")
        Glide.with(context).load(json.getString("avatar"))
            .into(
                cvh.findViewById<ImageView>(R.id.imageView)
            )
        val readTime = cvh.findViewById<TextView>(R.id.date_tv)
        // The readTime string is shown in the date_tv view.
        readTime.text = json.getString("readTime")
        val name = cvh.findViewById<TextView>(R.id.name_tv)
        name.text = json.getString("name")
        // A new UserClickListener is built on each bind with this adapter and the row's JSON, so a
        // recycled view never keeps an older row's listener.
        cvh.itemView.setOnClickListener(UserClickListener(this, json))
    }
}
