/*
 * Filter popup offering a four-column grid of ReleaseType entries plus platform tabs, whose
 * choices are applied to an AA_HallFragment. The grid choice is held in selectedPosition and the
 * tab choice in filterType. GridItemClickListener and the tab clicks change these, and
 * ReleaseTypeAdapter reads selectedPosition to style each cell. On every show, refreshSelection
 * rebuilds both from selectedType and filterType. The resetView click copies the chosen type and
 * platform into the callback fragment, reloads its first page and dismisses, while the
 * thirdTabView click returns to the first grid entry and the allView tab.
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
import android.widget.PopupWindow
import android.widget.TextView
import app.model.enums.PlatformFilter
import app.net.core.dp
import app.net.core.setThrottledClick
import com.zx.core.code.fragment.AA_HallFragment
import com.zx.core.code.v2.entity.ReleaseType
import com.zx.core.code.view.NGridView

class ReleaseTypePopup(
    private val context: Context,
    types: ArrayList<ReleaseType>
) : PopupWindow(context) {

    /**
     * Marker interface with no methods. The resetView click casts whatever is set as callback to
     * AA_HallFragment, so only that fragment works there.
     */
    interface SelectionCallback

    // 当前选中的筛选行索引
    var selectedPosition = DEFAULT_POSITION
    // 选中回调
    var callback: SelectionCallback? = null
    // 当前选中的类型
    var selectedType: ReleaseType? = null
    // 数据
    private var releaseTypes: ArrayList<ReleaseType> = types
    // 当前选中的平台即Tab
    var filterType: PlatformFilter = PlatformFilter.ALL

    // 适配器
    var adapter: ReleaseTypeAdapter = ReleaseTypeAdapter()

    /**
     * Looked up once in init from popup_cate and nullable.
     */
    private var gridView: NGridView?
    private var allView: TextView?
    private var firstTabView: TextView?
    private var secondTabView: TextView?
    private var thirdTabView: TextView?
    private var resetView: TextView?
    private var closeView: View?

    init {
        val contentView = LayoutInflater.from(context).inflate(R.layout.popup_cate, null, false)
        gridView = contentView.findViewById(R.id.gv)
        allView = contentView.findViewById(R.id.all_view)
        firstTabView = contentView.findViewById(R.id.first_tab_view)
        secondTabView = contentView.findViewById(R.id.second_tab_view)
        thirdTabView = contentView.findViewById(R.id.third_tab_view)
        resetView = contentView.findViewById(R.id.reset_view)
        closeView = contentView.findViewById(R.id.icon_close_view)

        gridView?.numColumns = 4

        // 设置内容视图
        setContentView(contentView)
        // 设置宽度
        width = ViewGroup.LayoutParams.MATCH_PARENT
        // 设置高度
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // 设置背景
        setBackgroundDrawable(ColorDrawable(0x00000000))
        // 点击外部可触摸
        isOutsideTouchable = true
        // 设置弹窗动画
        animationStyle = R.style.AnimationFade

        gridView?.adapter = adapter
        gridView?.onItemClickListener = GridItemClickListener(this)
        // 初始状态
        highlightTab(allView)
        // 头部Tab点击
        allView?.setThrottledClick {
            highlightTab(it as TextView)
        }
        firstTabView?.setThrottledClick {
            highlightTab(it as TextView)
        }
        secondTabView?.setThrottledClick {
            highlightTab(it as TextView)
        }
        // 重置筛选
        thirdTabView?.setThrottledClick {
            // Goes back to the first grid entry and re-highlights allView, which also resets
            // filterType from that view's tag. Nothing reaches the fragment until the resetView
            // click.
            selectedPosition = 0
            adapter.notifyDataSetChanged()
            highlightTab(allView)
        }
        // 应用筛选
        resetView?.setThrottledClick {
            // With a null callback the fragment is left alone, but the popup still dismisses.
            // selectedPosition must be a valid index into releaseTypes, so an empty list would
            // throw here.
            val currentSelection = callback
            currentSelection?.let {
                val selectedValue = releaseTypes[selectedPosition]
                val platformValue = filterType
                (currentSelection as AA_HallFragment).apply {
                    selectedType = selectedValue
                    category = selectedValue.id
                    platform = platformValue.value
                    // A type with no id, or with id 1005, leaves the fragment's category null.
                    if (category == null || 1005 == category) {
                        category = null
                    }
                    // 请求数据
                    page = 1
                    requestData(true, false)
                    // 关闭状态选择
                    filterPopup.dismiss()
                }
            }
            this.dismiss()
        }
        // 关闭按钮
        closeView?.setThrottledClick { this.dismiss() }
    }

    // 刷新选中状态
    fun refreshSelection() {
        // Maps selectedType back to its index by id, taking the first match. If selectedType is
        // null or no entry matches, selectedPosition keeps its old value.
        selectedType?.let { type ->
            for ((index, item) in releaseTypes.withIndex()) {
                if (item.id == type.id) {
                    selectedPosition = index
                    break
                }
            }
        }
        // highlightTab reassigns filterType from the chosen view's tag. Each tab's tag must
        // therefore be the name of its matching PlatformFilter constant.
        when (filterType) {
            PlatformFilter.ALL -> highlightTab(allView)
            PlatformFilter.ANDROID -> highlightTab(firstTabView)
            PlatformFilter.IOS -> highlightTab(secondTabView)
        }
        adapter.notifyDataSetChanged()
    }

    fun highlightTab(highlight: TextView?) {
        allView?.isSelected = false
        allView?.setBackgroundColor(Color.WHITE)
        allView?.setTextColor(Color.parseColor("#666666"))

        firstTabView?.isSelected = false
        firstTabView?.setBackgroundColor(Color.WHITE)
        firstTabView?.setTextColor(Color.parseColor("#666666"))

        secondTabView?.isSelected = false
        secondTabView?.setBackgroundColor(Color.WHITE)
        secondTabView?.setTextColor(Color.parseColor("#666666"))

        highlight?.isSelected = true
        highlight?.setBackgroundResource(R.drawable.btn_style1)
        highlight?.setTextColor(Color.WHITE)

        // valueOf throws IllegalArgumentException when the tag text is not a constant name. This
        // includes the string "null" when highlight or its tag is null.
        filterType = PlatformFilter.valueOf(highlight?.tag.toString())
    }

    override fun showAsDropDown(root: View, xoff: Int, yoff: Int, gravity: Int) {
        // Refreshing after super restyles the grid and tabs from selectedType and filterType each
        // time the popup opens.
        super.showAsDropDown(root, xoff, yoff, gravity)
        refreshSelection()
    }

    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
        refreshSelection()
    }

    inner class ReleaseTypeAdapter : BaseAdapter() {
        override fun getCount(): Int {
            return releaseTypes.size
        }

        override fun getItem(position: Int): Any {
            return releaseTypes[position]
        }

        override fun getItemId(position: Int): Long {
            return 0
        }

        /**
         * A new TextView is built on every call, and convertView is not reused. Its tag holds the
         * type id, and its style follows selectedPosition.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val releaseType = releaseTypes[position]
            val tv = TextView(context)
            tv.text = releaseType.name
            tv.tag = releaseType.id
            tv.gravity = Gravity.CENTER
            tv.textSize = 12f
            tv.setPadding(0, 5.dp, 0, 5.dp)
            // 设置选中样式
            if (selectedPosition == position) {
                tv.isSelected = true
                tv.setBackgroundResource(R.drawable.btn_style1)
                tv.setTextColor(Color.WHITE)
            } else {
                tv.isSelected = false
                tv.setBackgroundColor(Color.WHITE)
                tv.setTextColor(Color.parseColor("#666666"))
            }
            return tv
        }
    }

    companion object {
        /**
         * The starting grid index, which is the first entry in releaseTypes.
         */
        const val DEFAULT_POSITION = 0
    }

}
