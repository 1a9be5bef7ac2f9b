/*
 * Shows one nickname and one amount per row from BaseRecordAdapter's JSONObject data list.
 */
package app.feed.adapter
import com.yjhb.android.feibang.R

import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.SimpleRecyclerAdapter.CachedViewHolder
import app.net.core.AppUtils

class NameMoneyAdapter(context: Context) : BaseRecordAdapter(context) {

    override fun getLayoutId(): Int {
        return R.layout.item_name_money
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val cachedViewHolder = holder as CachedViewHolder
        val model = data[position]
        cachedViewHolder.findViewById<TextView>(R.id.name_tv).text = model.getString("nickName")
        // The amount is suffixed with 元, and that suffix and 0.5f are passed to
        // AppUtils.relativeSizeText; for example, money "12.5" becomes "12.5元".
        cachedViewHolder.findViewById<TextView>(R.id.money_tv).text = AppUtils.relativeSizeText(model.getString("money")+"元", 0.5f, "元")
    }


}
