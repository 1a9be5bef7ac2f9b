/*
 * Binds user profiles into rows of the conversation-list layout, loading each avatar with Glide
 * and filling in a display name. The base adapter owns the data list and context, while this class
 * supplies the layout id, the holder and the row binding.
 */
package app.list

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.SimpleRecyclerAdapter
import com.bumptech.glide.Glide
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.yjhb.android.feibang.R

/**
 * 好友列表适配器
 */
class FriendListAdapter(context: Context?) : SimpleRecyclerAdapter<SimpleRecyclerAdapter.CachedViewHolder, V2TIMUserFullInfo>(context) {
    override fun getLayoutId(): Int {
        return R.layout.v2_conversation_list_item
    }

    override fun createViewHolder(itemView: View): CachedViewHolder {
        return CachedViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as CachedViewHolder;
        // The name falls back to userID when nickName is null or empty, so a nickName of "" shows
        // the userID. The status view gets a listener built from this adapter and the row
        // position.
        var friendFullInfo = data[position] as V2TIMUserFullInfo;

        // Placeholder and error images are the same default avatar, so a missing or failed faceUrl
        // still shows it.
        Glide.with(context).load(friendFullInfo.faceUrl)
            .placeholder(R.drawable.headpic_icon)
            .error(R.drawable.headpic_icon).into(viewHolder.getView(R.id.headPic) as ImageView)

        (viewHolder.getView(R.id.name_tv) as TextView).text =
            if (friendFullInfo.nickName != null && friendFullInfo.nickName != "") friendFullInfo.nickName else friendFullInfo.userID

        (viewHolder.getView(R.id.user_status) as TextView).setOnClickListener(
            StateClickListener(
                this,
                position
            )
        )
    }
}
