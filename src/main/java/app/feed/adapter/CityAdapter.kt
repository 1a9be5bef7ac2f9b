package app.feed.adapter
import com.yjhb.android.feibang.R

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.SimpleRecyclerAdapter
import app.net.core.AppUtils
import app.net.core.LogUtils
import com.alibaba.fastjson.JSONObject

/**
 * Shows a tree of regions (each a JSON object with "code", "name", optional "parentCode" and a
 * "districts" child array) and tracks which codes are ticked. A code counts as selected whenever
 * it is a key in selectedMap, whatever its Boolean value.
 */
class CityAdapter(context: Context): SimpleRecyclerAdapter<SimpleRecyclerAdapter.CachedViewHolder, JSONObject>(context) {
    /**
     * Receives only transitions of the all-selected state. If it is null the state is still
     * tracked but nobody is told.
     */
    var listener2: CityAdapter.SelectionListener ?= null
    /**
     * Remembers the last state reported to listener2, so the callback fires once per change rather
     * than on every click.
     */
    var allSelected = false
    /**
     * Updates one node and its direct parent, but never its children. Callers that need children
     * changed either recurse or loop over "districts" themselves.
     */
    fun updateSelection(obj: JSONObject , value:Boolean) {
        if (value){
            val arrVal = obj.getJSONArray("districts")
            val hasChild = arrVal ?. let {it.isNotEmpty() } ?: false
            // The stored Boolean records whether this node has children. It does not affect
            // selection, since only presence of the key is checked.
            selectedMap[obj.getString("code")] = hasChild
            val parentCode = obj.getString("parentCode")
            parentCode ?. let {
                // The code "100000" is never added as a parent, so it is never counted against
                // selectedTotal.
                if (parentCode != "100000") {
                    selectedMap[parentCode] = true // 选择父类
                }
            }

        }else {
            selectedMap.remove(obj.getString("code"))
            val parentCode = obj.getString("parentCode")
            parentCode ?.let {
                val childCodes = mutableListOf<String>()
                var code = it
                if (!TextUtils.isEmpty(code)) {
                    // Each pass drops four trailing characters to build a prefix. For example,
                    // "110000" becomes "11" and the loop stops, so every key starting with "11" is
                    // a candidate sibling.
                    while(code.endsWith("000")) {
                        code = code.substring(0, code.lastIndex - 3)
                    }
                    // The node's own key was already removed above, so it cannot keep its parent
                    // selected.
                    for ((k, _) in selectedMap) {
                        // 判断属不属于同一省份
                        if (k.startsWith(code) && k != parentCode) childCodes.add(k)
                    }
                } // 子类中没有选择，取消父类
                if (childCodes.size == 0) selectedMap.remove(obj.getString("parentCode"))
            }

        }
        // Everything is selected only when the number of keys equals the node count from
        // countNodes. For example, one province with two leaf cities gives a total of 3, so all
        // three keys must be present. An empty map never counts as all selected.
        if (selectedMap.size != 0 && selectedMap.size == selectedTotal) {
            if (!allSelected) {
                listener2 ?.onAllSelectedChanged(true)
                allSelected = true
            }

        }else {
            if (allSelected) {
                listener2 ?.onAllSelectedChanged(false)
                allSelected = false
            }
        }

    }
    /**
     * Works depth first: the parent is updated before its descendants. When deselecting, each
     * child's update may remove the parent key again, which leaves it removed.
     */
    fun setSelectionRecursive(obj: JSONObject, value: Boolean) {
        updateSelection(obj, value)
        val arrVal = obj.getJSONArray("districts")
        if(arrVal != null && arrVal.size > 0) {
            for (obj in arrVal) {
                setSelectionRecursive(obj as JSONObject ,value)
            }
        }
    }
    /**
     * Keys are region codes. This map is shared by every row, including nested child rows, so a
     * rebind reads the current state.
     */
    val selectedMap = HashMap<String,Boolean>()
    /**
     * Recomputed only by the observer below. It stays 0 until a full data change is notified.
     */
    var selectedTotal = 0
    init{
        registerAdapterDataObserver(object: RecyclerView.AdapterDataObserver(){
            // Only notifyDataSetChanged reaches this callback; item-level notifications do not.
            // selectCode relies on this, so the count is refreshed after a lookup.
            override fun onChanged() {
                super.onChanged()
                data ?.let {
                    selectedTotal = 0
                    it.forEach { obj->
                        selectedTotal += countNodes(obj)
                    }
                }
                LogUtils.info("length",selectedTotal)
            }
        })
    }
    /**
     * Counts a node plus all its descendants. For example, a city with three districts returns 4.
     */
    fun countNodes(obj: JSONObject):Int {
        val arrVal = obj.getJSONArray("districts")
        return if (arrVal != null && arrVal.size > 0) {
            var sum = 0
            arrVal.forEach {
                sum += countNodes(it as JSONObject)
            }
            sum + 1
        }else {
            1
        }
    }
    /**
     * The expanded flag is written into the entity JSON itself, so it survives rebinding and
     * recycling. Mode 0 collapses and mode 1 expands. The position is the top-level row, so the
     * whole row is rebound.
     */
    class ToggleChildClickListener (
        private val mode:Int,
        private val position: Int,
        private val adapter: CityAdapter,
        private val entity: JSONObject,
        ) : View.OnClickListener {
        override fun onClick(v: View?) {
            when (mode) {
                0 -> {
                    entity["showChild"] = false
                    adapter.notifyItemChanged(position)
                }
                1 -> {
                    entity["showChild"] = true
                    adapter.notifyItemChanged(position)
                }
                else ->throw NullPointerException()
            }
        }
    }
    override fun getLayoutId(): Int {
         return R.layout.activity_city
    }

    override fun createViewHolder(itemView: View): CachedViewHolder {
        return CachedViewHolder(itemView)
    }
    /**
     * Stops descending once a node matches. Every top-level tree is still searched, so duplicate
     * codes in other branches are also selected.
     */
    fun selectRecursive(obj:JSONObject,str:String) {
        if (obj.getString("code") == str ) {
            updateSelection(obj, true)
            return
        }else {
            var arrVal = obj.getJSONArray("districts")
            if(arrVal != null && arrVal.size > 0) {
                for(value in arrVal) {
                    selectRecursive(value as JSONObject,str)
                }
            }
        }
    }
    @SuppressLint("NotifyDataSetChanged")
    fun selectCode(str: String) {
        // Without data there is nothing to search, and no notification is sent.
        data ?: return
        data ?.forEach {
            selectRecursive(it,str)
        }
        notifyDataSetChanged()
    }

    /**
     * Binds one node and, if it is expanded, recursively inflates its children into childView.
     * Nested rows receive the same top-level position, so any notifyItemChanged redraws the entire
     * top-level row.
     */
    fun bindCityItem(
        entity: JSONObject,
        itemView: View,
        textView: TextView,
        selectedIv: ImageView,
        childView: LinearLayout,
        position: Int,
    ) {
        val showChild = entity.getBooleanValue("showChild")
        val districts = entity.getJSONArray("districts")
        val hasChild = districts ?. let {it.isNotEmpty() } ?: false
        if (hasChild && showChild) {
            // Clears previously added child rows; without this, each rebind would append
            // duplicates.
            childView.removeAllViews()
            for(obj in districts) {
                val childItem = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // Indents each nesting level relative to its parent row.
                childItem .leftMargin=  15 * AppUtils.getDp1Px()
                val cityItem = obj as JSONObject
                View.inflate(context,R.layout.activity_city,null).apply {
                    val cityNameTv = findViewById<TextView>(R.id.city_name_tv).also { tv ->
                        tv.setTextColor( Color.parseColor("#686868") )
                        tv.textSize = 16f
                        tv.text = cityItem.getString("name")
                    }
                    val childSelectedIv = findViewById<ImageView>(R.id.selected_iv)
                    val childLayout = findViewById<LinearLayout>(R.id.child_layout)
                    bindCityItem( cityItem,this,cityNameTv,childSelectedIv, childLayout, position)
                    childView.addView(this,childItem)
                }
            }
        }
        textView.text = entity.getString("name")
        if (selectedMap.get(entity.getString("code")) != null) {
            selectedIv.setImageResource(R.mipmap.selected)
          }else {
            selectedIv.setImageResource(R.mipmap.no_selected)
          }
        // The tick icon toggles the node, then gives the same state to its direct children only.
        // Grandchildren keep their previous state.
        AppUtils.setClickWithDelay(selectedIv) {
            updateSelection(entity, selectedMap.get(entity.getString("code")) == null)
            notifyItemChanged(position)
            if (selectedMap.get(entity.getString("code")) != null) {
                selectedIv.setImageResource(R.mipmap.selected)
            }else {
                selectedIv.setImageResource(R.mipmap.no_selected)
            }
            // Re-reads the map after the toggle, so the children follow the parent's new state.
            if(hasChild) {
                districts.forEach {
                    updateSelection(it as JSONObject, selectedMap.get(entity.getString("code")) != null)
                }
                notifyItemChanged(position)
            }
        }

        // Leaf rows toggle selection when clicked anywhere on the row. Rows with children instead
        // use a row click to expand or collapse.
        if (!hasChild) {
            textView.setCompoundDrawables(null,null,null,null)
            itemView.setOnClickListener (object:View.OnClickListener{
                override fun onClick(v: View?) {
                    updateSelection(entity, selectedMap.get(entity.getString("code")) == null)
                    notifyItemChanged(position)
                    if (selectedMap.get(entity.getString("code")) != null) {
                        selectedIv.setImageResource(R.mipmap.selected)
                    }else {
                        selectedIv.setImageResource(R.mipmap.no_selected)
                    }
                }
            } )
            childView.setVisibility(View.GONE)
        }else if (showChild) {
            val drawableRight = AppUtils.getDrawable(R.mipmap.down_arrow_min) .apply {
                // setCompoundDrawables draws nothing unless bounds are set, so the intrinsic
                // minimum size is applied here.
                setBounds(0, 0, this.minimumWidth, this.minimumHeight)
            }
            textView.setCompoundDrawables(null,null,drawableRight,null)
            itemView.setOnClickListener (ToggleChildClickListener(0,position,this@CityAdapter,entity) )

            childView.setVisibility(View.VISIBLE)
        } else {
            val drawableRight = AppUtils.getDrawable(R.mipmap.right_arrow_min) .apply {
                setBounds(0, 0, this.minimumWidth, this.minimumHeight)
            }
            textView.setCompoundDrawables(null,null,drawableRight,null)
            itemView.setOnClickListener (ToggleChildClickListener(1,position ,this@CityAdapter, entity) )
            childView.setVisibility(View.GONE)
        }

    }

    /**
     * Assumes data is non-null whenever rows are bound. The holder is looked up as
     * CachedViewHolder, the type created in createViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CachedViewHolder).apply {
            findViewById<TextView>(R.id.city_name_tv).let { tv ->
                val entity = data!![position]
                val selectedIv = findViewById<ImageView>(R.id.selected_iv)
                val childLayout = findViewById<LinearLayout>(R.id.child_layout)
                bindCityItem(entity,itemView,tv,selectedIv,childLayout,position)
            }
        }
        LogUtils.info("selectedCount",selectedMap.size)
    }
    /**
     * Implemented by whoever needs to react, for example by changing a "select all" control. It is
     * called only when the state flips.
     */
    interface  SelectionListener {
        fun onAllSelectedChanged(value: Boolean)
    }
}
