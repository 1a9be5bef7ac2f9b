/*
 * Counts how many times rows are bound and logs the running total, without filling the one-line
 * layout.
 */
package app.list

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.base.SimpleRecyclerAdapter
import app.net.core.LogUtils

/**
 * 统计数据绑定次数的列表适配器。
 */
class CountingAdapter(context: Context) : SimpleRecyclerAdapter<SimpleRecyclerAdapter.CachedViewHolder, Any>(context) {

    // 数据绑定的总次数。
    var bindCount = 0

    override fun createViewHolder(view: View): CachedViewHolder {
        return CachedViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The count is raised before logging, so the first bind logs 1.
        LogUtils.info("onBindViewHolder", ++bindCount)
    }

    override fun getLayoutId(): Int {
        return android.R.layout.simple_list_item_1
    }

}
