package app.feed.adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseRecyclerAdapter
import app.base.SimpleRecyclerAdapter.CachedViewHolder

abstract class BaseRecordAdapter(context: Context) : BaseRecyclerAdapter(context) {

    override fun createViewHolder(view: View): RecyclerView.ViewHolder {
        return CachedViewHolder(view)
    }

}
