/*
 * Runs a once-per-second tick on a scheduled executor that counts elapsed seconds. Once the
 * configured timeout has passed while no detection is in progress, the tick stops the timer and
 * the camera preview and reports onOverTime on the main thread. One shared instance is reached
 * through getInstance. start is ignored while running, and stop shuts the executor down and resets
 * the counter, so the next start builds a fresh executor.
 */
package alive.detect.api;

import com.obvavo.sdk.android.alive.camera.Camera1Api;
import com.obvavo.sdk.android.alive.entity.SdkConfiguration;
import com.obvavo.sdk.android.alive.interfaces.IAliveDetectedListener;
import com.obvavo.sdk.android.alive.manager.UserConfigManager;
import com.obvavo.sdk.android.base.async.AsyncPool;
import com.obvavo.sdk.android.base.async.MainHandler;
import com.obvavo.sdk.android.base.tools.LogTool;

import java.util.TimerTask;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import app.alive.detect.core.model.state.DetectState;

public class TimeoutDetector {
    public volatile static TimeoutDetector instance;
    public ScheduledExecutorService timer;
    public boolean running;
    public int elapsedSeconds;

    /**
     * Double-checked locking on the volatile field, so concurrent first calls create only one
     * detector.
     */
    public static TimeoutDetector getInstance() {
        if (instance == null) {
            synchronized (TimeoutDetector.class) {
                if (instance == null) {
                    instance = new TimeoutDetector();
                }
            }
        }
        return instance;
    }

    public void start() {
        LogTool.d("TimeoutDetectApiModel<--->", "startTimer()");
        if (running) {
            return;
        }
        elapsedSeconds = 0;
        // An executor that stop has shut down cannot take new tasks, so start replaces it here.
        if (timer == null || timer.isShutdown()) {
            timer = AsyncPool.newScheduleExecutor("TimeoutDetectTask");
        }
        SdkConfiguration configuration = UserConfigManager.getInstance().getAliveDetectedConfig();
        // Falls back to 30 seconds when no configuration is set.
        final int timeout = configuration != null ? configuration.getTimeout() : 30;
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // The first tick runs at once with elapsedSeconds 0, so with timeout 30 the check
                // first passes on the 31st tick, about 30 s after start. The counter keeps rising
                // while detecting is true, so the timeout then fires on the first tick after
                // detecting turns false.
                if (elapsedSeconds++ >= timeout && !DetectState.detecting.get()) {
                    stop();
                    Camera1Api.getInstance().stopPreview();
                    IAliveDetectedListener listener = UserConfigManager.getInstance().getAliveDetectedListener();
                    if (listener != null) {
                        MainHandler.post(() -> listener.onOverTime());
                    }
                }
            }
        }, 0, 1000, TimeUnit.MILLISECONDS);
        running = true;
    }

    public void stop() {
        LogTool.d("TimeoutDetectApiModel<--->", "stopTimer()");
        if (timer != null) {
            // When called from inside the tick, shutdownNow also ends the periodic schedule that
            // is running it.
            timer.shutdownNow();
        }
        elapsedSeconds = 0;
        running = false;
    }

}
