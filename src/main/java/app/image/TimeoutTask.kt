package app.image

import app.net.core.LogUtils
import java.util.TimerTask

class TimeoutTask(
    private val callback: (channel.Channel?, InstallException?) -> Unit
) : TimerTask() {
    override fun run() {
        callback(InstallSession.channel, null)
        InstallSession.requestInFlight = true
        InstallSession.timerTask = null
        LogUtils.info(LogUtils.tag, "超时，返回")
    }
}
