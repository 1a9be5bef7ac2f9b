package app.resource.ids

import android.os.Environment
import app.net.core.AppUtils

/** Where the app keeps the files it downloads (exported data): the app's external downloads folder, ending in "/". */
object AppPaths {
    @JvmStatic
    val downloadDir: String
        get() {
            val context = AppUtils.getAppContext()
            val dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: context.filesDir
            return dir.absolutePath + "/"
        }
}
