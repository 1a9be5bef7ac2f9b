/*
 * Lists simple task records, showing each task's name with a remove button. A tap on remove is
 * passed to the adapter's listener as the action "remove" together with the position and entity,
 * and the removal itself is left to that listener.
 */
package app.feed.adapter
import com.yjhb.android.feibang.R

import android.content.Context
import android.view.View
import android.widget.TextView
import app.base.SimpleRecyclerAdapter

/**
 * 简单任务
 */
internal class SimpleTaskAdapter(con: Context) : BaseRecordAdapter(con) {

    override fun getLayoutId(): Int = R.layout.item_simple_task

    override fun onBindViewHolder(holder: SimpleRecyclerAdapter.CachedViewHolder, position: Int) {
        val hd = holder
        val entity = data.get(position)

        val taskname = hd.getView<TextView>(R.id.name_tv)
        taskname.text = "项目名称:" + entity.getString("taskName")

        val btnRemove = hd.getView<View>(R.id.remove_tv)
        btnRemove.setDelayedClick {
            // listener is nullable, so the tap is ignored when no listener is set.
            listener?.onItemAction(it, "remove", position, entity)
        }
    }

}
