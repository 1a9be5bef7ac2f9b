/*
 * Binds a list of JSONObject entries to rows. Each row shows only the entry's "projectName" string
 * in the name TextView.
 */
package app.feed.adapter
import com.yjhb.android.feibang.R

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.SimpleRecyclerAdapter
import com.alibaba.fastjson.JSONObject

class ProjectNameAdapter(context: Context): SimpleRecyclerAdapter<SimpleRecyclerAdapter.CachedViewHolder, JSONObject>(context) {

    override fun getLayoutId(): Int {
        return R.layout.giant_project_name_item
    }

    override fun createViewHolder(itemView: View): CachedViewHolder {
        return CachedViewHolder(itemView)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as CachedViewHolder
        holder.apply {
            findViewById<TextView>(R.id.name).let { tv ->
                val entity = data!![position]
                tv.text = entity.getString("projectName")
            }
        }
    }

}
