/*
 * On timeout, passes the session's channel and a null flag to the callback, then marks the session
 * answered and clears its timer task.
 */
package app.image

import app.net.core.LogUtils
import java.util.TimerTask

class TimeoutTask(
    private val callback: (String?, Boolean?) -> Unit
) : TimerTask() {
    override fun run() {
        callback(InstallSession.instance.channel, null)
        InstallSession.instance.answered = true
        InstallSession.instance.timerTask = null
        LogUtils.info(LogUtils.tag, "超时，返回")
    }
}
