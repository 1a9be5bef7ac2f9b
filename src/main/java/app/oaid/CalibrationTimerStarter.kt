/*
 * Keeps CurrentTimeSync's clock running locally. A one-second repeating timer adds 1000 ms to the
 * elapsed-since-sync counter, and to overrideMillis when it is set. Once more than five minutes
 * have passed, it triggers syncServerTime, whose completion logs device time minus overrideMillis.
 */
package app.oaid

import app.net.core.LogUtils
import java.util.Timer
import java.util.TimerTask

object CalibrationTimerStarter : () -> Unit {
    override fun invoke() {
        CurrentTimeSync.lastSyncMillis = 0
        // A cancelled Timer cannot be rescheduled, so a fresh one replaces it, and restarting
        // never leaves two timers advancing the clock.
        CurrentTimeSync.timer.cancel()
        CurrentTimeSync.timer = Timer()
        CurrentTimeSync.timer.schedule(CalibrationTick(), 1000, 1000)
    }

    class CalibrationTick : TimerTask() {
        override fun run() {
            CurrentTimeSync.lastSyncMillis += 1000
            val time = CurrentTimeSync.overrideMillis
            if (time != null) {
                CurrentTimeSync.overrideMillis = time + 1000
            }
            // 300000 ms is first exceeded on the 301st tick (301000), so resyncs happen about
            // every 301 seconds.
            if (CurrentTimeSync.lastSyncMillis > 60 * 5 * 1000) {
                CurrentTimeSync.lastSyncMillis = 0
                CurrentTimeSync.syncServerTime(CalibrationLogger)
            }
        }
    }

    object CalibrationLogger : () -> Unit {
        override fun invoke() {
            LogUtils.info(
                LogUtils.tag,
                StringBuilder("校准时间：").append(
                    System.currentTimeMillis()
                        .minus(CurrentTimeSync.overrideMillis!!)
                ).toString()
            )
        }
    }
}
