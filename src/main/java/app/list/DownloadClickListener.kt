/*
 * Starts a download for one export row. Storage permissions are requested first; then a loading
 * dialog is shown and the file at exportData.url is fetched into the download directory.
 * FileDownloadCallback receives this listener so it can reach the adapter and row position when
 * the download ends.
 */
package app.list

import android.Manifest
import android.app.Activity
import android.view.View
import app.helper.AppHelper
import app.widget.dialog.LoadingDialog
import app.net.callback.ResultCallback
import app.net.core.AppUtils
import app.net.core.Md5Util
import app.resource.ids.AppPaths
import com.zx.core.code.entity.ExportData

/**
 * 下载文件的监听器。
 * 点击文件下载按钮后，直接从服务器下载服务文件。
 */
class DownloadClickListener(
    // 文件列表的适配器，用于下载后刷新对应的列表项。
    val adapter: ExportFileAdapter,
    val exportData: ExportData,
    val position: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // 申请存储读写权限后再下载。
        AppHelper.requestPermissions(
            adapter.context as Activity,
            object : ResultCallback<Boolean?> {
                override fun onResult(response: Boolean?) {
                    // The message text is cleared, so the loading dialog opens without a message.
                    val dialog = AppUtils.createLoadingDialog(adapter.context as Activity)
                    val dialog2 = dialog as LoadingDialog
                    dialog2.messageTv.text = ""
                    dialog2.show()
                    // 请求下载文件。
                    AppHelper.downloadImage(
                        exportData.url,
                        AppPaths.downloadDir,
                        Md5Util.stringMd5(exportData.url),
                        FileDownloadCallback(this@DownloadClickListener, dialog)
                    )
                }
            },
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

}
