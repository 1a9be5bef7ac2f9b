package app.feed.adapter
import com.yjhb.android.feibang.R

import android.content.Context
import android.view.View
import android.widget.TextView
import app.base.SimpleRecyclerAdapter

class ProjectNameAdapter(context: Context): SimpleRecyclerAdapter(context) {

    override fun getLayoutId(): Int {
        return R.layout.giant_project_name_item
    }

    override fun createViewHolder(itemView: View): CachedViewHolder {
        return CachedViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: CachedViewHolder, position: Int) {
        holder.apply {
            findViewById<TextView>(R.id.name).let { tv ->
                val entity = data!![position]
                tv.text = entity.getString("projectName")
            }
        }
    }

}
