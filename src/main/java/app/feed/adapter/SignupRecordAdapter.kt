/*
 * Binds signup record rows from JSONObject data into item_signup_record: avatar, title, a labelled
 * setTime value, and the money with a plus sign and 元. The cancel, reason and tips views each get
 * a RecordClickListener. Each listener carries an action code (0, 1 or 2), the position, this
 * adapter and the row's JSON.
 */
package app.feed.adapter
import com.yjhb.android.feibang.R

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.SimpleRecyclerAdapter
import app.base.SimpleRecyclerAdapter.CachedViewHolder
import app.util.TextHelper
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import unnamed.RecordClickListener

class SignupRecordAdapter(context: Context) : SimpleRecyclerAdapter<CachedViewHolder, JSONObject>(context) {

    override fun getLayoutId(): Int {
        return R.layout.item_signup_record
    }

    override fun createViewHolder(v: View): CachedViewHolder {
        return CachedViewHolder(v)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val cvh = holder as CachedViewHolder
        val json = data[position]
        Glide.with(context).load(json.getString("avatar"))
            .into(cvh.findViewById<ImageView>(R.id.imageView))
        val taskName = cvh.findViewById<TextView>(R.id.title_tv)
        taskName.text = json.getString("title")
        val signupTime = cvh.findViewById<TextView>(R.id.date_tv)
        // The setTime value is passed with a builder that starts with the label 想报名时间:.
        TextHelper.appendJsonStringToView(json, "setTime", TextHelper.stringToBuilder("想报名时间:"), signupTime)
        val rewardAmount = cvh.findViewById<TextView>(R.id.money_tv)
        // For money "5" the text becomes "+5元".
        rewardAmount.text = TextHelper.charToBuilder('+').append(json.getString("money")).append('元')
            .toString()
        val cancel = cvh.findViewById<TextView>(R.id.cancel)
        cancel.setOnClickListener(
            RecordClickListener(
                0, position, this,
                json
            )
        )
        val reason = cvh.findViewById<TextView>(R.id.reason)
        reason.setOnClickListener(
            RecordClickListener(
                1, position, this,
                json
            )
        )
        val tips = cvh.findViewById<TextView>(R.id.tips)
        // only the last row shows the tips link
        if (position == data.size - 1) {
            tips.visibility = View.VISIBLE
            tips.setOnClickListener(
                RecordClickListener(
                    2, position, this,
                    json
                )
            )
        } else {
            tips.visibility = View.GONE
        }
    }
}
