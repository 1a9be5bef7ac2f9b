/*
 * Binds task acceptance records into rows that show the submitter's avatar and nickname, the
 * order's fetch time and a status label. View lookups go through CachedViewHolder.
 */
package app.list
import com.yjhb.android.feibang.R

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.SimpleRecyclerAdapter
import app.base.SimpleRecyclerAdapter.CachedViewHolder
import app.net.core.DateUtils
import app.task.model.TaskStatus
import com.bumptech.glide.Glide
import com.zx.core.code.entity.CheckResult

/**
 * 任务验收数据的列表适配器。
 */
class CheckResultAdapter2(context: Context) : SimpleRecyclerAdapter<SimpleRecyclerAdapter.CachedViewHolder, CheckResult>(context) {

    override fun createViewHolder(view: View): CachedViewHolder {
        return CachedViewHolder(view)
    }

    override fun onBindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val holder = viewHolder as CachedViewHolder
        // 获取任务验收数据。
        val checkResult: CheckResult = data[position]
        // 获取头像和昵称视图。
        val icon = holder.findViewById<View>(R.id.avatar_iv) as ImageView
        val name = holder.findViewById<View>(R.id.name_tv) as TextView
        // Glide ties the image load to the adapter's context, so the load follows that context's
        // lifecycle.
        Glide.with(context).load(checkResult.avatar).into(icon)
        name.text = checkResult.nickName

        // 设置时间。
        val tv = holder.findViewById<View>(R.id.time_tv) as TextView
        val taskOrder = checkResult.taskOrder
        // fetchDateTime is turned into epoch millis and formatted with a pattern showing year,
        // month, day, hours and minutes.
        tv.text = DateUtils.formatMillis(
            taskOrder.fetchDateTime.time,
            "yyyy年MM月dd日 HH:mm"
        )

        // 设置任务状态。
        val stateTv = holder.findViewById<View>(R.id.state_tv) as TextView
        val status = TaskStatus.getStatus(checkResult.taskOrder.state)
        // The label is chosen by the enum ordinal. Ordinal 3 shows 进行中 and ordinal 8 shows 已超时.
        // Any other ordinal, or a null status from getStatus, shows 其他状态.
        when(status?.ordinal) {
            3 -> {
                stateTv.text = "进行中"
            }
            8 -> {
                stateTv.text = "已超时"
            }
            else -> {
                stateTv.text = "其他状态"
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.app_check_result_item2
    }

}
