/*
 * Initializes OpenInstall once, on first access to this object, and holds cached install data that
 * InstallRetriever checks first.
 */
package app.image

import com.fm.openinstall.OpenInstall
import com.sysaro.android.zxlib.base.BaseApplication

object OpenInstallInitializer {
    /**
     * 缓存的安装数据
     */
    var clipboardData: String? = null


    init {
        val context = BaseApplication.getInstance()
        // 初始化 OpenInstall（它会读取剪贴板中的安装参数）
        OpenInstall.init(context)
    }
}
