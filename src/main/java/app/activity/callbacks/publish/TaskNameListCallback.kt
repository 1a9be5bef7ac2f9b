/*
 * Receives the project list for AddTaskNameActivity and keeps the activity's projectList, its
 * adapter and the tips view in step. A null or empty result clears the list and shows an HTML hint
 * about the add button. A non-empty result replaces the list contents and hides the hint. Failures
 * change nothing.
 */
package app.activity.callbacks.publish

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import app.main.view.JsonListView
import app.resource.ids.ViewIds
import com.alibaba.fastjson.JSONObject
import com.zx.core.code.activity.publishtask.AddTaskNameActivity
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter as HtmlImageGetter
import org.sufficientlysecure.htmltextview.HtmlTextView
import java.util.ArrayList

/**
 * 接口回调：发布任务时获取到项目列表。
 * 如果获取到数据，则显示列表；
 * 如果未获取到数据，则显示提示信息，告知用户如何新增项目。
 */
class TaskNameListCallback(private val activity: AddTaskNameActivity) : JsonListView {

    /**
     * Both branches clear projectList first, so rows from an earlier result never mix with new
     * ones. notifyDataSetChanged fits here because the whole list is replaced, and the lint check
     * that prefers finer notifications is suppressed.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun showItems(jsonObjects: ArrayList<JSONObject>?) {
        // 检查获取到的项目数据列表是否为空。
        // 如果列表为空，说明没有找到项目。
        if (jsonObjects == null || jsonObjects.size < 1) {
            // 清空项目数据列表，确保列表中不包含任何数据。
            activity.projectList.clear()
            // 通知适配器数据发生变化，更新UI。
            activity.adapter?.notifyDataSetChanged()
            // 获取用于显示提示信息的HtmlTextView组件。
            var tips: HtmlTextView?
            // 获取HtmlTextView组件的唯一标识符。
            val id = ViewIds.tips_tv
            // 通过唯一标识符获取HtmlTextView组件。
            if (((activity.getCachedView(id) as HtmlTextView?).also { tips = it }) != null) {
                // 构建提示信息的HTML字符串。
                val builder = StringBuilder()
                // The hint is built as HTML with font colors, so one view can show grey text with
                // the red 新增 word in the middle.
                builder
                    .append("<span>")
                    .append("<font color='#999999'>没有找到到您要的项目，请点击右上角</font>")
                    .append("<font color='#FF0000'>新增</font>")
                    .append("<font color='#999999'>按钮新增此项目。</font>")
                    .append("</span>")

                // 加载HTML字符串，并设置到HtmlTextView组件上。
                tips!!.setHtml(
                    builder.toString(),
                    HtmlImageGetter(tips!!)  // 创建一个图片加载器。
                )
            }
            // 获取用于显示提示信息的TextView组件。
            var tipsTv: TextView?
            if (((activity.getCachedView(id) as HtmlTextView?).also { tipsTv = it }) != null) {
                // 使TextView可见。
                tipsTv!!.visibility = View.VISIBLE
            }
        } else {
            // 清空现有的项目列表。
            activity.projectList.clear()
            // 将新的项目列表数据添加到活动的项目列表中。
            activity.projectList.addAll(jsonObjects)
            // Hiding uses GONE, so the hint takes no space above the list; the empty branch sets
            // it back to VISIBLE.
            activity.adapter?.notifyDataSetChanged()
            var tips: HtmlTextView?
            val id = ViewIds.tips_tv
            // 检查并获取可能被缓存的HtmlTextView视图。
            if (((activity.getCachedView(id) as HtmlTextView?).also { tips = it }) != null) {
                // 设置视图为隐藏状态。
                tips!!.visibility = View.GONE
            }
        }
    }

    /**
     * Because nothing happens here, a failed request leaves the previous list and hint as they
     * were.
     */
    override fun onFailure(code: Int, message: String?) {
        // 请求失败时不做处理。
    }
}
