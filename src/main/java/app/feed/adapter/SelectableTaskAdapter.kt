/*
 * Shows a single-choice list of tasks taken from JSON objects and shows a selected icon on the row
 * at selectedPosition. Position 0 is a placeholder row: its card is hidden and the null_tv text is
 * shown, so real tasks begin at index 1. Every other row gets a title, an avatar loaded with
 * Glide, a category label, counts, a reward and badges. When categories are not cached, a fetch is
 * started and CategoryLabelCallback fills in the label later. Rows with a subordinateTaskId get a
 * no-sub-task icon and a click listener that does nothing.
 */
package app.feed.adapter
import com.yjhb.android.feibang.R

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.base.SimpleRecyclerAdapter
import com.alibaba.fastjson.JSONObject
import app.net.core.applyRelativeSizeSpans
import app.oaid.CategoryRepository
import com.bumptech.glide.Glide

/**
 * 普通任务选择 单选按钮
 */
class SelectableTaskAdapter(con: Context) : SimpleRecyclerAdapter<SimpleRecyclerAdapter.CachedViewHolder, JSONObject>(con) {

    override fun getLayoutId(): Int = R.layout.item_user_task_selctor

    /**
     * 选择位置
     */
    internal var selectedPosition = -1

    override fun createViewHolder( view: View): CachedViewHolder{
        return CachedViewHolder(view)
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val cache = holder as CachedViewHolder
        val rootView = cache.getView<ConstraintLayout>(R.id.main_card_view)
        val imSel = cache.getView<ImageView>(com.king.zxing.R.id.checkbox)
        // The selection icon is set for every row, including the placeholder at position 0, before
        // any row-specific content.
        if (selectedPosition == position) {
            imSel.setImageResource(R.mipmap.xz)
        } else {
            imSel.setImageResource(R.mipmap.wxz)
        }
        //清空
        cache.getView<TextView>(R.id.null_tv).visibility = View.GONE
        // Both views are reset first because holders are recycled. Without this, a holder that
        // last showed row 0 would keep its card hidden for a real task.
        rootView.visibility = View.VISIBLE
        if (position == 0) {
            cache.getView<TextView>(R.id.null_tv).visibility = View.VISIBLE
            rootView.visibility = View.GONE
        } else {
            val entity = data.get(position)

            val t_title = cache.getView<TextView>(R.id.title_tv)
            t_title.text = entity.getString("title")

            val avatarView = cache.getView<ImageView>(R.id.taskindex_lv_avatar)
            Glide.with(context).run {
                load(entity.getString("avatar")).into(avatarView)
            }

            // If the categories are already cached, the label is set right away. Otherwise the
            // holder and entity go to CategoryLabelCallback, which sets the label after the fetch.
            if (CategoryRepository.hasCategories()) {
                val tvCate = cache.getView<TextView>(R.id.label1)
                val category = CategoryRepository.getCategoryOrDefault(entity.getIntValue("categoryId"))
                tvCate.text = category.getString("title")
            } else {
                // 处理分类数据的获取以及label的文本设置
                CategoryRepository.fetchCategories(CategoryLabelCallback(cache, entity))
            }

            //--------------------taskname---------------
            val tvTaskname = cache.getView<TextView>(R.id.label2)
            tvTaskname.text = entity.getString("name")

            val tvPiss = cache.getView<TextView>(R.id.people_num_tv)
            val success = entity.getString("success")
            tvPiss.text = "${success}人"

            val tvRemain = cache.getView<TextView>(R.id.num_tv)
            val currentStock = entity.getString("currentStock")
            tvRemain.text = "${currentStock}个"

            val tvMoney = cache.getView<TextView>(R.id.money_tv)
            // For a money value of "2.5" this builds "+2.5元" and enlarges only the "2.5" part to
            // 1.3 times the normal size.
            tvMoney.text = applyRelativeSizeSpans(
                StringBuilder().append('+').append(entity.getString("money")).append('元').toString(),
                1.3f, entity.getString("money")
            )

            val dingTv = cache.getView<View>(R.id.ding_tv)
            dingTv.visibility =
                if (entity.getBoolean("recommend")) View.VISIBLE else View.GONE

            val baoView = cache.getView<View>(R.id.bao_tv)
            // The creditMoney badge shows when the value is at least 100: 100.00 shows it and 99.9
            // hides it.
            baoView.visibility =
                if (entity.getBigDecimal("creditMoney").toFloat() >= 100) View.VISIBLE else View.GONE

            //快速
            val fastView = cache.getView<View>(R.id.fast_iv)
            // The fast-audit badge appears only when auditFast is exactly 1.
            fastView.visibility = (
                if (entity.getIntValue("auditFast") == 1) View.VISIBLE else View.GONE
            )

            //如果是子任务，即不能选择
            if (!TextUtils.isEmpty(entity.getString("subordinateTaskId"))) {
                // A missing or empty subordinateTaskId counts as an ordinary task. Otherwise the
                // no_sub_task icon replaces the selection icon chosen above.
                imSel.setImageResource(R.mipmap.no_sub_task)
                val tvRemark = cache.getView<TextView>(com.yjhb.android.feibang.R.id.tips_tv)
                tvRemark.visibility = View.VISIBLE
                // This replaces any earlier listener on the recycled holder's item view, so taps
                // on this row have no effect.
                cache.itemView.setOnClickListener(NoOpClickListener)
            } else {
                // The tip is hidden for ordinary tasks because a recycled holder may still be
                // showing it from a sub-task row.
                val tvRemark = cache.getView<TextView>(com.yjhb.android.feibang.R.id.tips_tv)
                tvRemark.visibility = View.GONE
            }
        }//end item
    }
}
