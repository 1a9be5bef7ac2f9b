/*
 * Binds one dispute message row from a JSONObject, branching on its "identity" field. Plaintiff
 * and defendant rows show a nickname, an avatar, a formatted time, a labelled content text and a
 * nine-grid of media URLs. Admin rows hide that card and show only a labelled official message.
 * The `videos` list is handed to the image loader before it is filled, and both lists go to the
 * click previewer at the end. Because of this, the lists are filled in place rather than replaced.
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
import app.net.core.DateUtils
import app.util.TextHelper
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.sysaro.android.zxlib.view.nine.NineGridImageView

class DisputeMessageAdapter(context: Context) : SimpleRecyclerAdapter<CachedViewHolder, JSONObject>(context) {

    override fun getLayoutId(): Int {
        return R.layout.item_dispute_message
    }

    override fun createViewHolder(v: View): CachedViewHolder {
        return CachedViewHolder(v)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val cvh = holder as CachedViewHolder
        val urls = ArrayList<String>()
        val videos = ArrayList<String>()

        val nine = cvh.findViewById<NineGridImageView<String>>(R.id.nine)
        // The loader keeps a reference to `videos`, which is still empty here and is filled later
        // in the plaintiff and defendant branches.
        val adapter = WatermarkImageLoader(videos)
        val contentTv = cvh.findViewById<TextView>(R.id.content)
        val nicknameTv = cvh.findViewById<TextView>(R.id.nick)
        val timeTv = cvh.findViewById<TextView>(R.id.time_tv)
        val contentTitleTv = cvh.findViewById<TextView>(R.id.top)
        val imageView = cvh.findViewById<ImageView>(R.id.imageView)
        val contentLayout = cvh.findViewById<View>(R.id.cardView)
        val officialMessageTv = cvh.findViewById<TextView>(R.id.admin)
        val item = this.item
        val arr = item.getJSONObject("content")
        // Recycled holders keep their old grid data and visibility, so these lines restore the
        // defaults: an empty grid, the card shown and the official text hidden.
        nine.setAdapter(adapter)
        nine.setShowStyle(0)
        nine.setMaxSize(10)
        nine.setImagesData(ArrayList())
        contentLayout.visibility = View.VISIBLE
        officialMessageTv.visibility = View.GONE
        // A null or unlisted identity matches no branch, so the row keeps only the defaults set
        // above.
        when (item.getString("identity")) {
            "PLAINTIFF" -> {//原告
                // The label "report reason:" goes in front of the content's "content" string in
                // the main text view.
                TextHelper.appendJsonStringToView(arr, "content", StringBuilder().append("举报理由："), contentTv)
                nicknameTv.text = item.getString("nickName")
                timeTv.text = DateUtils.formatDate(item.getDate("createdTime"))
                contentTitleTv.text = "举报内容"
                Glide.with(context).load(item.getString("avatar")).error(R.mipmap.ic_default_avatar)
                    .into(imageView)
                val array1 = arr.getJSONArray("urls")
                val array2 = arr.getJSONArray("videos")
                // The grid is filled only when at least one array has entries. For example, 2 urls
                // and 1 video give a 3-item list, images first, then the video.
                if ((array1 != null && array1.size > 0) || (array2 != null && array2.size > 0)) {
                    val list = ArrayList<String>()
                    if (array1 != null && array1.size > 0) {
                        // The shared list is cleared and refilled rather than reassigned, so the
                        // loader and previewer see the same contents.
                        urls.clear()
                        urls.addAll(array1.toJavaList(String::class.java))
                        list.addAll(urls)
                    }
                    if (array2 != null && array2.size > 0) {
                        videos.clear()
                        videos.addAll(array2.toJavaList(String::class.java))
                        list.addAll(videos)
                    }
                    nine.setImagesData(list)
                }
            }

            "DEFENDANT" -> {//被告
                // Same flow as the plaintiff branch, with a defense-statement label and title.
                TextHelper.appendJsonStringToView(arr, "content", StringBuilder().append("辩诉陈词："), contentTv)
                nicknameTv.text = item.getString("nickName")
                timeTv.text = DateUtils.formatDate(item.getDate("createdTime"))
                contentTitleTv.text = "辩诉内容"
                Glide.with(context).load(item.getString("avatar")).error(R.mipmap.ic_default_avatar)
                    .into(imageView)
                val array1 = arr.getJSONArray("urls")
                val array2 = arr.getJSONArray("videos")
                if ((array1 != null && array1.size > 0) || (array2 != null && array2.size > 0)) {
                    val list = ArrayList<String>()
                    if (array1 != null && array1.size > 0) {
                        urls.clear()
                        urls.addAll(array1.toJavaList(String::class.java))
                        list.addAll(urls)
                    }
                    if (array2 != null && array2.size > 0) {
                        videos.clear()
                        videos.addAll(array2.toJavaList(String::class.java))
                        list.addAll(videos)
                    }
                    nine.setImagesData(list)
                }
            }

            "ADMIN" -> {//管理员
                // Admin messages use only `officialMessageTv`, so `urls` and `videos` stay empty.
                contentLayout.visibility = View.GONE
                officialMessageTv.visibility = View.VISIBLE
                TextHelper.appendJsonStringToView(arr, "content", StringBuilder().append("官方留言："), officialMessageTv)
            }
        }
        // The previewer is set after the branches, so it gets the filled lists, or empty ones for
        // admin rows.
        nine.setItemImageClickListener(ImagePreviewer(this, urls, videos))
    }
}
