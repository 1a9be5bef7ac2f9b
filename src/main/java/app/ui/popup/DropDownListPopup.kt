/*
 * Shows a full-width popup listing JSON objects, one right-aligned row per object labelled by its
 * "title" string. The private adapter reads the shared items list and the public selectedIndex
 * each time it builds a row, so the row at selectedIndex is drawn red and marked selected. Every
 * show call attaches and refreshes the adapter, and a row tap passes the item and its index to
 * listener.
 */
package app.ui.popup
import com.yjhb.android.feibang.R

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import app.net.core.dp
import app.net.core.setThrottledClick

class DropDownListPopup : PopupWindow {

    private var context: Context?
    private var adapter: JsonAdapter = JsonAdapter()
    var listener: OnItemClickListener? = null
    /**
     * Index of the row drawn as selected. Nothing in this class changes it, so a caller updates
     * it, for example from the listener, and then calls reloadAdapter to redraw.
     */
    var selectedIndex = 0
    private var listView: ListView
    private var closeView: View?

    val items: List<JSONObject>

    constructor(context: Context?, list: List<JSONObject>) : super(context) {
        val inflate = LayoutInflater.from(context).inflate(R.layout.popup_list, null, false)
        this.context = context
        this.items = list
        closeView = inflate.findViewById(R.id.icon_close_view)
        listView = inflate.findViewById(R.id.listview)

        contentView = inflate
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // A non-null background together with isOutsideTouchable lets a tap outside the window
        // dismiss it. The colour is fully transparent, so only the layout's own styling shows.
        setBackgroundDrawable(ColorDrawable(0x00000000))
        // 点击外部可触摸
        isOutsideTouchable = true
        animationStyle = R.style.AnimationFade

        closeView?.setThrottledClick { dismiss() }
    }

    /**
     * 刷新adapter
     */
    fun reloadAdapter() {
        // The adapter is attached on the first show or explicit call rather than in the
        // constructor. Later calls reuse the same adapter instance and only redraw the rows.
        listView.adapter = adapter
        adapter.notifyDataSetChanged()
    }

    override fun showAsDropDown(root: View, xoff: Int, yoff: Int, gravity: Int) {
        super.showAsDropDown(root, xoff, yoff, gravity)
        // Refreshing after super makes the rows match the current items and selectedIndex each
        // time the popup opens.
        reloadAdapter()
    }

    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
        reloadAdapter()
    }

    interface OnItemClickListener {
        fun onItemSelected(item: JSONObject, position: Int)
    }

    private inner class JsonAdapter : BaseAdapter() {
        override fun getCount(): Int {
            return items.size
        }

        override fun getItem(position: Int): Any {
            return items[position]
        }

        override fun getItemId(position: Int): Long {
            return 0
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val jsonObject = items[position]
            val tv = TextView(context)
            tv.text = jsonObject.getString("title")
            tv.tag = jsonObject
            // 设置对齐方式
            tv.gravity = Gravity.RIGHT
            tv.textSize = 13f
            tv.setPadding(8.dp, 10.dp, 8.dp, 10.dp)
            //选中时的样式
            if (selectedIndex == position) {
                tv.isSelected = true
                tv.setTextColor(Color.parseColor("#FF4040"))
            } else {
                tv.isSelected = false
                tv.setTextColor(Color.parseColor("#333333"))
            }

            //点击监听
            tv.setThrottledClick {
                // A tap neither dismisses the popup nor moves selectedIndex. Both are left to the
                // listener.
                listener?.onItemSelected(items[position], position)
            }
            return tv
        }
    }

}
