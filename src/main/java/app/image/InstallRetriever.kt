/*
 * Fetches install parameters from one of two sources chosen by AppConfig.installSdkType, caches
 * them in installData and then hands them to the callback.
 */
package app.image

import app.config.AppConfig
import com.fm.openinstall.OpenInstall

object InstallRetriever {


    @JvmField
    var installData: String? = null


    @JvmStatic
    fun getInstallData(callback: (String?, Boolean?) -> Unit) {
        if (AppConfig.installSdkType == 1) {
            InstallSession.instance.getInstallData1 { installData, isFirstInstall ->
                this.installData = installData
                callback(this.installData, isFirstInstall)
            }
        } else {
            // Reading OpenInstallInitializer here runs its init block, so OpenInstall.init happens
            // before getInstall.
            val clipboard = OpenInstallInitializer.clipboardData
            // A cached value skips the SDK and reports false as the second flag.
            if (clipboard != null) {
                installData = clipboard
                callback.invoke(installData, false)
            } else {
                val adapter = InstallCallbackAdapter { info, data ->
                    installData = info
                    callback.invoke(installData, data)
                }
                // 异步获取安装数据
                OpenInstall.getInstall(adapter)
            }
        }
    }
}
