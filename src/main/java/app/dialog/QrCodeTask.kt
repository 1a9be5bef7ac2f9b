/*
 * Renders the content as a 1024-pixel QR bitmap, stores it on the owner, then displays it in the
 * image view.
 */
package app.dialog

import android.widget.ImageView
import app.net.core.AppGlobal
import app.resource.ids.ViewIds
import com.king.zxing.util.CodeUtils

class QrCodeTask(private val holder: BackgroundCallback, private val content: String) : Runnable {
    override fun run() {
        holder.owner.qrCodeBitmap =
            CodeUtils.createQRCode(content, 1024)
        // View changes must happen on the UI thread, so the bitmap is applied through the main
        // handler.
        AppGlobal.getInstance().mainHandler.post {
            holder.owner.findViewById<ImageView>(
                ViewIds.qr_code_iv).setImageBitmap(
                holder.owner.qrCodeBitmap
            )
        }
    }
}
