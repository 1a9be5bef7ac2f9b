/*
 * Shows one release type as a title above a four-column grid of its entries. setReleaseType stores
 * the JSONObject, takes the title from its "title" field and makes the adapter rebuild the cells
 * from its "items" array. Each JSONObject entry becomes a ReleaseItemView. Once a listener is set,
 * its debounced click starts PublishActivity with that entry as the config.
 */
package app.preview

import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.TextView
import app.net.core.onDebouncedClick
import app.resource.ids.ViewIds
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.yjhb.android.feibang.R
import com.zx.core.code.activity.PublishTypeActivity
import com.zx.core.code.activity.publishtask.PublishActivity
import com.zx.core.code.view.NGridView

/**
 * 发布类型超级菜单
 */
class ReleaseTypeView(context: Context) : LinearLayout(context) {

    /**
     * Declares no methods. A set instance only turns item clicks on, and it is cast to
     * PublishTypeActivity when a publish screen is launched.
     */
    interface OnItemClickListener {

    }

    private lateinit var titleTv: TextView
    private lateinit var gridView: GridView

    /**
     * Declared above the init block so that it already exists when init hands it to the grid.
     */
    private val adapter = object : BaseAdapter() {
        override fun getCount(): Int {
            // The count is zero while no release type is set or it has no "items", so the grid
            // stays empty and the !! lookups below are never reached.
            return releaseType?.getJSONArray("items")?.size ?: 0
        }

        override fun getItem(position: Int): Any {
            return releaseType!!.getJSONArray("items")!![position]
        }

        override fun getItemId(position: Int): Long {
            return 0
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            // A new cell is built on each call; convertView is not reused.
            val releaseItemView = ReleaseItemView(context)
            releaseItemView.gravity = Gravity.CENTER
            val item = releaseType!!.getJSONArray("items")!![position]
            // Entries that are not JSONObjects still take a cell, but it stays blank and has no
            // click handler.
            if (item is JSONObject) {
                releaseItemView.setIcon(item.getString("icon"))
                releaseItemView.setName(item.getString("title"))
                releaseItemView.onDebouncedClick {
                    this@ReleaseTypeView.onItemClickListener?.apply {
                        startPublishActivity(item)
                    }
                }
            }
            return releaseItemView
        }
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.app_layout_view_release_type, this, true)
        titleTv = findViewById(ViewIds.title_tv)
        gridView = findViewById<NGridView>(ViewIds.grid_view)
        gridView.numColumns = 4
        gridView.adapter = adapter
    }

    private var releaseType: JSONObject? = null

    fun setReleaseType(releaseType: JSONObject) {
        this.releaseType = releaseType
        // A missing "title" gives null, and the elvis turns that into an empty label.
        titleTv.text = releaseType.getString("title") ?: ""
        adapter.notifyDataSetChanged()
    }

    private fun startPublishActivity(jsonObject: JSONObject) {
        // The listener must be a PublishTypeActivity, or this cast throws.
        val context = this.onItemClickListener as PublishTypeActivity
        context.startActivity(Intent(context, PublishActivity::class.java).apply {
            putExtra("editMode", 0)
            // Sends the clicked entry serialized as a JSON string under "config", together with
            // editMode 0.
            putExtra("config", JSON.toJSONString(jsonObject))
        })
    }

    private var onItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

}
