/*
 * Counts recording seconds on a scheduled executor. start zeroes the counter and schedules a tick
 * each second with no initial delay. Each tick reports the elapsed seconds to the recorder view
 * and, once the limit is reached, calls the subclass's stopReleaseMediaRecorder. cancel shuts the
 * executor down and zeroes the counter, and the next start creates a fresh executor.
 */
package alive.detect.record;

import com.obvavo.sdk.android.alive.interfaces.MediaRecorderView;
import com.obvavo.sdk.android.base.async.AsyncPool;

import java.util.TimerTask;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public abstract class MediaRecordTimer {
    /**
     * Written by the scheduler thread on each tick and reset by start and cancel.
     */
    public int elapsedSeconds = 0;

    public ScheduledExecutorService scheduler;

    public MediaRecorderView recorderView;

    public MediaRecordTimer(MediaRecorderView recorderView) {
        this.recorderView = recorderView;
    }

    /**
     * Runs on the scheduler thread, and is called again on every later tick until cancel shuts the
     * scheduler down.
     */
    public abstract void stopReleaseMediaRecorder();

    public void cancel() {
        if (scheduler != null) {
            // shutdown lets a tick that is already running finish but stops any further ticks.
            scheduler.shutdown();
        }
        elapsedSeconds = 0;
    }

    public void start(final int duration) {
        elapsedSeconds = 0;
        // A shut-down executor rejects new tasks, so a new one is made after cancel.
        if (scheduler == null || scheduler.isShutdown()) {
            scheduler = AsyncPool.newScheduleExecutor("MediaRecorderTask");
        }
        scheduler.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // reports the value before incrementing
                int cTime = elapsedSeconds;
                elapsedSeconds = cTime + 1;
                if (recorderView != null) {
                    recorderView.recordTime(cTime);
                }
                // With duration 3, ticks report 0, 1, 2 and 3, and stop is first called on the
                // fourth tick, about 3 seconds after start.
                if (cTime >= duration) {
                    stopReleaseMediaRecorder();
                }
            }
        }, 0, 1000, TimeUnit.MILLISECONDS);
    }
}
