/*
 * Lists joined users, each row with its user ID, join time and a remove button that reports
 * through the adapter's listener.
 */
package app.feed.adapter
import com.yjhb.android.feibang.R

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.SimpleRecyclerAdapter.CachedViewHolder
import app.net.core.AppUtils.onSingleClick

class UserRecordAdapter(context: Context) : BaseRecordAdapter(context) {

    override fun getLayoutId(): Int {
        return R.layout.item_taskuser_record
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val cachedViewHolder = holder as CachedViewHolder
        val model = data[position]
        cachedViewHolder.findViewById<TextView>(R.id.id_tv).text = model.getString("userId")
        val dateTxt = cachedViewHolder.findViewById<TextView>(R.id.date_tv)
        dateTxt.text = "加入时间：" + model.getString("createdTime")
        val delBtn = cachedViewHolder.findViewById<View>(R.id.remove_tv)
        // The tap is forwarded as a "remove" action with the position and model captured at bind
        // time; nothing happens while listener is null.
        delBtn.onSingleClick {
            listener?.onItemAction(it, "remove", position, model)
        }
    }

}
