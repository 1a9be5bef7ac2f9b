/*
 * On click, opens task details for the bound item's "id", using the ArticleAdapter's context.
 */
package app.feed.adapter

import android.view.View
import app.helper.AppHelper
import com.alibaba.fastjson.JSONObject

class UserClickListener(private val context : ArticleAdapter, model: JSONObject) : View.OnClickListener{
    val item = model
    override fun onClick(v: View?) {
        AppHelper.openTaskDetails(context.context, item.getString("id"), null)
    }
}
