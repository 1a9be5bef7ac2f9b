/*
 * Lists MyTask entries in item_task with name, avatar and an optional formatted cancel time.
 * Tapping a row opens that task's details.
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
import app.helper.AppHelper
import app.net.core.DateUtils
import com.bumptech.glide.Glide
import com.zx.core.code.entity.MyTask

class TaskAdapter(context: Context) : BaseRecyclerAdapter<RecyclerView.ViewHolder, MyTask>(context) {
    override fun getLayoutId(): Int {
        return R.layout.item_task
    }

    override fun createViewHolder(v: View): RecyclerView.ViewHolder {
        return CachedViewHolder(v)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val cvh = holder as CachedViewHolder
        val entity = data[position]
        val name = cvh.findViewById<TextView>(R.id.title_tv)
        name.text = entity.name
        val avatar = cvh.findViewById<ImageView>(R.id.imageView)
        Glide.with(context).load(entity.avatar).into(avatar)
        val dateTv = cvh.findViewById<TextView>(R.id.date_tv)
        // Without a cancelTime the date view is set to INVISIBLE rather than GONE, so it keeps its
        // space. The VISIBLE branch undoes this on recycled rows.
        if (entity.cancelTime != null) {
            dateTv.visibility = View.VISIBLE
            dateTv.text = DateUtils.formatDate(entity.cancelTime)
        } else {
            dateTv.visibility = View.INVISIBLE
        }
        // The lambda captures this row's entity. AppHelper.openTaskDetails receives its taskId,
        // with null as the third argument.
        cvh.itemView.setOnClickListener { v: View? ->
            AppHelper.openTaskDetails(
                context, entity.taskId,
                null
            )
        }
    }
}
