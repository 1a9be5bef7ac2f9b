/*
 * Carries a bitmap, file name and activity; any callback result, whatever its value, starts an
 * ImageSaveTask on the I/O pool, which reports the saved path through onSaved.
 */
package app.image

import android.app.Activity
import android.graphics.Bitmap
import app.net.callback.ResultCallback
import app.net.core.AppGlobal

class ImageSaveRequest<T>(
    val bitmap: Bitmap,
    val fileName: String,
    val activity: Activity,
    val onSaved: (String?) -> Unit
) : ResultCallback<Boolean?> {

    override fun onResult(result: Boolean?) {
        // 在任务中执行的代码
        val executeTask = ImageSaveTask(this)
        AppGlobal.getInstance().threadPool.ioExecutor.execute(executeTask)
    }
}
