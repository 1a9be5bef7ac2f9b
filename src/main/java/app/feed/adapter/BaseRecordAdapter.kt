package app.feed.adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseRecyclerAdapter
import app.base.SimpleRecyclerAdapter.CachedViewHolder
import app.net.core.AppUtils
import com.alibaba.fastjson.JSONObject

abstract class BaseRecordAdapter(context: Context) : BaseRecyclerAdapter<RecyclerView.ViewHolder, JSONObject>(context) {

    override fun createViewHolder(view: View): RecyclerView.ViewHolder {
        return CachedViewHolder(view)
    }

    // Records bind either through the RecyclerView holder or, already cast, through the cached one
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = onBindViewHolder(holder as CachedViewHolder, position)

    open fun onBindViewHolder(holder: CachedViewHolder, position: Int) {}

}

/** The records' remove buttons: a click that ignores quick repeats. */
internal fun View.setDelayedClick(block: (View) -> Unit) = AppUtils.setThrottledClick(this, block)
