/*
 * Shows donor rows in item_donor: avatar, nickname and a labelled userId. A tap on the remove view
 * is reported to the listener inherited from BaseRecordAdapter as a "remove" action, with the
 * row's position and JSON.
 */
package app.feed.adapter
import com.yjhb.android.feibang.R

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.SimpleRecyclerAdapter.CachedViewHolder
import app.helper.AppHelper
import app.net.core.setThrottledClick
import app.util.TextHelper
import com.alibaba.fastjson.JSONObject

class DonorAdapter(context: Context) : BaseRecordAdapter(context) {

    override fun getLayoutId(): Int {
        return R.layout.item_donor
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val cvh = holder as CachedViewHolder
        val json = data[position]
        AppHelper.loadImage(
            json.getString("avatar"),
            cvh.findViewById<ImageView>(R.id.imageView)
        )
        val nickname = cvh.findViewById<TextView>(R.id.user_tv)
        nickname.text = json.getString("nickname")
        val userId = cvh.findViewById<TextView>(R.id.user_id_tv)
        // The userId value is passed along with the key, a builder that starts with the label
        // 悬赏主ID: and the target TextView.
        TextHelper.appendJsonStringToView(json, "userId", TextHelper.stringToBuilder("悬赏主ID:"), userId)
        val remove = cvh.findViewById<TextView>(R.id.remove_tv)
        remove.setThrottledClick { view: View ->
            if (listener != null) {
                listener!!.onItemAction(view, "remove", position, json)
            }
        }
    }
}
