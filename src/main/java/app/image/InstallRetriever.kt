package app.image

import app.config.AppConfig
import s.a.a.d1
import s.a.a.h1
import s.a.a.l0
import s.a.a.p1
import s.a.a.x0
import s.a.a.z0

object InstallRetriever {


    var installData: String? = null


    fun getInstallData(callback: (String?, Boolean?) -> Unit) {
        if (AppConfig.installSdkType == 1) {
            InstallSession.instance.getInstallData1 { installData, isFirstInstall ->
                this.installData = installData
                callback(this.installData, isFirstInstall)
            }
        } else {
            val clipboard = OpenInstallInitializer.clipboardData
            if (clipboard != null) {
                installData = clipboard
                callback.invoke(installData, false)
            } else {
                val adapter: g.j.a.d.a = InstallCallbackAdapter { info, data ->
                    installData = info
                    callback.invoke(installData, data)
                }
                // 未初始化时直接回调错误，否则异步获取安装数据
                if (!g.j.a.c.b) {
                    p1.c("请先调用 init(Context) 初始化")
                    adapter.a(null, g.j.a.e.b.a(z0.a.NOT_INIT))
                } else {
                    val openInstall = s.a.a.a.a_2.a
                    p1.a("getInstallData")
                    System.currentTimeMillis()
                    val task = h1(openInstall.a, false, l0(openInstall, adapter))
                    task.d = 10
                    d1.c.execute(x0(task))
                    System.currentTimeMillis()
                }
            }
        }
    }
}
