/*
 * Writes the request's bitmap as a quality-100 JPEG into the configured image directory on
 * whichever thread runs this task, asks the media scanner to index the new file, then posts the
 * absolute path, or null on failure, to the request's onSaved callback on the main handler.
 */
package app.image

import android.graphics.Bitmap
import app.config.Conf
import app.helper.AppHelper
import app.net.core.AppGlobal
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class ImageSaveTask(
    private val request: ImageSaveRequest<*>
) : Runnable {

    override fun run() {
        val savedPath: String? = request.bitmap.let { bitmap ->
            val file = File(Conf.IMAGE_SAVE_PATH, request.fileName + ("."+
                    when (Bitmap.CompressFormat.JPEG) {
                        Bitmap.CompressFormat.PNG -> "png"
                        Bitmap.CompressFormat.WEBP -> "webp"
                        else -> "jpg"
                    }
            ))

            // 创建目录（如果不存在），目录不存在（exists() 返回 false），调用 mkdirs() 创建目录
            // .parentFile 文件的父目录（即文件所在的目录）
            if (file.parentFile?.exists() == false) {
                file.parentFile?.mkdirs()
            }
            if (!file.exists()) {
                runCatching { file.createNewFile() } // a failure shows in the write below, which reports it
            }

            try {
                // use closes the stream even if compress throws; a false return from compress
                // yields a null path.
                FileOutputStream(file).use { out ->
                    if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) file.absolutePath else null
                }
            } catch (e: IOException) {
                e.printStackTrace()
                null
            }
        }

        // 广播通知系统图库更新
        savedPath.takeIf { it != null }?.let {
            // Only a successfully written file reaches the scanner.
            AppHelper.scanMediaFile(request.activity, File(savedPath))
        }

        // 切回主线程
        AppGlobal.getInstance().mainHandler.post {
            // Runs after both a successful save and a caught IOException, so callers handle null
            // here.
            request.onSaved(savedPath)
        }
    }
}
