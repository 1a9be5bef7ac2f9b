/*
 * Finishes a download started by DownloadClickListener; the response is read as an ApiResult whose
 * data is the saved file path.
 */
package app.list

import app.widget.dialog.LoadingDialog2
import app.net.callback.ResultCallback
import app.net.core.AppUtils
import app.net.model.ApiResult
import java.io.File

/**
 * 文件下载回调。
 */
class FileDownloadCallback<T>(
    private val listener: DownloadClickListener,
    private val dialog: LoadingDialog2
) : ResultCallback<T?> {

    @Suppress("UNCHECKED_CAST")
    override fun onResult(response: T?) {
        val result = response as ApiResult<String>?
        // 判断是否下载成功。
        if (result != null) {
            // Code 200 opens the file and rebinds the row, which then finds the file and shows the
            // open button. Other codes show the message, and a null result skips both. The dialog
            // closes in every case.
            if (result.code == 200) {
                // 下完执行打开操作。
                val intent = AppUtils.createExcelOpenIntent(File(result.data!!))
                listener.adapter.context.startActivity(intent)
                // 修改显示状态，改为已经下载完成。
                listener.adapter.notifyItemChanged(listener.position)
            } else {
                // 提醒用户错误原因。
                AppUtils.showLightToastBottom(result.message)
            }
        }
        // 关闭加载框。
        dialog.cancel()
    }

}
