package unnamed

import android.view.View
import app.feed.adapter.SignupRecordAdapter
import com.alibaba.fastjson.JSONObject

/** A signup record's links: cancel (0) deletes it, reason (1) opens the task, tips (2) shows more records; the adapter's listener acts. */
class RecordClickListener(
    private val type: Int,
    private val position: Int,
    private val adapter: SignupRecordAdapter,
    private val json: JSONObject
) : View.OnClickListener {
    override fun onClick(v: View) {
        val action = when (type) { 0 -> "delete"; 1 -> "sign"; else -> "more" }
        adapter.listener?.onItemAction(v, action, position, json)
    }
}
