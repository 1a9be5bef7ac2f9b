/*
 * Opens an already downloaded export file, using the adapter's context to start the intent built
 * by AppUtils.
 */
package app.list

import android.view.View
import app.net.core.AppUtils
import java.io.File

class OpenFileClickListener(private val adapter: ExportFileAdapter, private val file: File) : View.OnClickListener {

    override fun onClick(v: View?) {
        // 直接打开即可。
        val intent = AppUtils.createExcelOpenIntent(file)
        adapter.context.startActivity(intent)
    }

}
