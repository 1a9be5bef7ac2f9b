/*
 * Lists export files and picks each row's action by whether a local copy exists. An existing file
 * gets an open button; otherwise the row gets a download button. ExportViewHolder finds its views
 * once when it is created, so binding only sets text and listeners.
 */
package app.list
import com.yjhb.android.feibang.R

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseRecyclerAdapter
import app.net.core.DateUtils
import app.net.core.FileUtils
import app.net.core.Md5Util
import app.resource.ids.AppPaths
import com.zx.core.code.entity.ExportData
import java.io.File

/**
 * 导出文件列表适配器。
 *
 */
class ExportFileAdapter(context: Context) : BaseRecyclerAdapter<ExportFileAdapter.ExportViewHolder, ExportData>(context) {

    override fun createViewHolder(view: View): ExportViewHolder {
        return ExportViewHolder(view)
    }

    /**
     * Each bind sets a fresh click listener, so a recycled row never keeps the action of its
     * previous item.
     */
    override fun onBindViewHolder(viewHolder: ExportViewHolder, position: Int) {
        val holder = viewHolder
        val json: ExportData = data[position]
        var tv = holder.nameTv
        tv?.text = json.fileName
        tv = holder.timeTv
        tv?.text = DateUtils.formatDate(json.createTime)
        // 根据文件信息，生成本地文件对象。
        val path: String = AppPaths.downloadDir + Md5Util.stringMd5(json.url) +
                FileUtils.getFileExtension(json.url, ".png")
        // The path joins the download directory, the MD5 of the url and the extension from
        // FileUtils.getFileExtension, called with ".png" as its second argument. The same url
        // always maps to the same file.
        val file = File(path)
        // 判断文件是否存在。
        if (file.exists()) {
            // 如果已下载，显示打开文件按钮。
            tv = holder.actionTv
            tv?.text = "打开"
            tv?.setOnClickListener(OpenFileClickListener(this, file))
        } else {
            // 如果未下载，显示下载按钮。
            tv = holder.actionTv
            tv?.text = "下载"
            tv?.setOnClickListener(DownloadClickListener(this, json, position))
        }
    }
    // 获取当前适配器对应的视图布局ID。
    override fun getLayoutId(): Int {
        return R.layout.app_export_item
    }

    /**
     * 特定的ViewHolder，用于缓存item中的视图。
     */
    class ExportViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var nameTv: TextView? = null
        var timeTv: TextView? = null
        var actionTv: TextView? = null

        /**
         * The casts run once per holder, so a layout whose ids hold other view types fails when
         * the holder is created.
         */
        init {
            nameTv = itemView.findViewById<View>(R.id.name_tv) as TextView
            val ivCover = itemView.findViewById<View>(R.id.ui_icon) as ImageView
            timeTv = itemView.findViewById<View>(R.id.time_tv) as TextView
            val iconTv = itemView.findViewById<View>(R.id.icon_tv) as TextView
            actionTv = itemView.findViewById<View>(R.id.action_tv) as TextView
        }

    }

}
