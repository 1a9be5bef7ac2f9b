package app.image

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import com.sysaro.android.zxlib.base.BaseApplication
import java.lang.ref.WeakReference
import s.a.a.b0
import s.a.a.g0
import s.a.a.p1

object OpenInstallInitializer {
    /**
     * 缓存的安装数据
     */
    var clipboardData: String? = null


    init {
        val context = BaseApplication.getInstance()
        // 读取剪切板数据
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = clipboard.primaryClip

        // 判断是否来自 OpenInstall 的剪贴板
        val intentWrapper = g0.a(clipData)
        val isFromOpenInstall = intentWrapper != null && (intentWrapper.c(1) || intentWrapper.c(2))

        if (isFromOpenInstall) {
            s.a.a.j.g.f = clipData
            s.a.a.j.g.e = false
        } else {
            s.a.a.j.g.f = null
            s.a.a.j.g.e = false
        }

        val installClient: g.j.a.b = g.j.a.b(
            g.j.a.b.a(), null
        )
        // 从 AndroidManifest.xml 种获取AppKey
        val appKey = b0.f(context, "com.openinstall.APP_KEY")?.let {
            try {
                it.toString()
            } catch (e: Exception) {
                ""
            }
        }.orEmpty()

        if (TextUtils.isEmpty(appKey)) {
            throw IllegalArgumentException("请在AndroidManifest.xml中配置OpenInstall提供的AppKey")
        }
        System.currentTimeMillis()
        var activityRef: WeakReference<Activity>? = null
        val contextObject: Any = context
        if (contextObject is Activity) {
            activityRef = WeakReference(contextObject)
        }
        synchronized(g.j.a.c::class.java) {
            if (!g.j.a.c.a_5) {
                p1.b("未提前调用 preInit，可能导致统计数据不准确。")
                //保险手段，如果未 preInit，则自动preInit;
                g.j.a.c.a(context, appKey)
            }
            if (!g.j.a.c.b) {
                s.a.a.a.a_2.a.b(installClient, activityRef)
                g.j.a.c.b = true
            }
        }
    }
}
