/*
 * Fills a row's category label once category data has loaded. The callback ignores the result it
 * is given and reads the label again from CategoryRepository, using the categoryId of the entity
 * the row was bound to.
 */
package app.feed.adapter
import com.yjhb.android.feibang.R

import android.widget.TextView
import app.base.SimpleRecyclerAdapter
import app.net.callback.ResultCallback
import app.oaid.CategoryRepository
import com.alibaba.fastjson.JSONObject

/**
 * 分类加载完成后设置分类标签
 */
class CategoryLabelCallback<T>(private val holder: SimpleRecyclerAdapter.CachedViewHolder,
                               private val entity: JSONObject) :
    ResultCallback<T> {

    override fun onResult( result: T) {
        val tvCate = holder.getView<TextView>(R.id.label1)
        val category = CategoryRepository.getCategoryOrDefault(entity.getIntValue("categoryId"))

        tvCate.text = category.getString("title")
    }
}
