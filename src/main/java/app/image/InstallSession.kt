/*
 * Delivers install data to a callback through one shared instance. A cached channel is returned at
 * once; otherwise a 3-second timeout task goes on the shared timer and the XInstall SDK is asked
 * for install parameters. The SDK is initialized once, when the companion loads, and failures are
 * only logged.
 */
package app.image

import app.helper.ChannelUtils
import app.net.core.LogUtils
import com.sysaro.android.zxlib.base.BaseApplication
import com.xinstall.XInstall
import java.util.Timer
import java.util.TimerTask

class InstallSession private constructor() {
    var answered = false
    var timerTask: TimerTask? = null
    var channel: String? = null

    companion object {
        val instance = InstallSession()
        val timer = Timer()

       init {
           try {
               XInstall.init(BaseApplication.getInstance())
               XInstall.setDebug(false)
           } catch (e: Exception) {
               LogUtils.logThrowable(LogUtils.tag, e)
           }
       }
    }

    /**
     * 获取 Install 数据
     */
    fun getInstallData1(callback: (String?, Boolean?) -> Unit) {
        try {
            answered = false
            if (channel != null) {
                callback.invoke(channel, null)  // 使用缓存数据
                answered = true
            } else {
                LogUtils.info(LogUtils.tag, "XInstall=========>")
                // A timeout is scheduled only while timerTask is null, so a repeated call does not
                // start a second timer.
                if (timerTask == null) {
                    LogUtils.info(LogUtils.tag, "开始计时")
                    timerTask = TimeoutTask(callback) // 设置超时任务
                    timer.schedule(
                        timerTask,
                        3000
                    ) // 3 秒没有获取到数据，就会返回默认值
                }
                XInstall.getInstallParam(CallbackWrapper(callback)) // 否则执行获取数据的回调
            }
        } catch (e: Exception) {
            LogUtils.logThrowable(LogUtils.tag, e)
        }
    }

    /**
     * 使用渠道名作为安装数据并回调
     */
    fun applyChannelFallback(callback: (String?, Boolean?) -> Unit) {
        // Once this is set, getInstallData1 answers from this cached value instead of asking the
        // SDK.
        channel =  ChannelUtils.getChannelName(BaseApplication.getInstance()) // Install 数据储存
        callback.invoke(channel, null)
    }
}
