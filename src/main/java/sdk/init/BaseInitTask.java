/*
 * Runs the SDK's local startup work. It makes sure the shared IdentifierManager has a live
 * executor and queues an OaidStoreTask on it, then calls both IMEI getters. It then compares
 * stored timestamps to decide whether an earlier init is still valid: if so, the module is
 * initialised at once, otherwise UpdateManager starts an update. A caught exception still ends in
 * initialising the module.
 */
package sdk.init;

import android.content.Context;
import android.os.SystemClock;

import com.obvavo.sdk.android.base.tools.LogTool;
import com.obvavo.sdk.android.base.tools.SpTool;

import app.device.info.DeviceUtils;
import device.identifier.IdentifierManager;
import device.identifier.OaidStoreTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 进行初始化的本地工作
 */
public final class BaseInitTask implements Runnable {

    public final BaseSdkModule sdkModule;

    public final Context appContext;

    public BaseInitTask(BaseSdkModule sdkModule, Context appContext) {
        this.sdkModule = sdkModule;
        this.appContext = appContext;
    }

    @Override
    public final void run() {
        try {
            final IdentifierManager instance = IdentifierManager.getInstance();
            ExecutorService executor = instance.executor;
            // The executor is rebuilt if it is missing or shut down. With an unbounded
            // LinkedBlockingDeque the pool never grows past its one core thread, so queued tasks
            // run one at a time.
            if (executor == null || executor.isShutdown()) {
                executor = new ThreadPoolExecutor(1, Integer.MAX_VALUE, 120L, TimeUnit.SECONDS, new LinkedBlockingDeque<>());
                instance.executor = executor;
            }
            final Runnable oaidStoreTask = new OaidStoreTask(instance, appContext);
            executor.execute(oaidStoreTask);
            DeviceUtils.getImei1(appContext);
            DeviceUtils.getImei2(appContext);
            //determineInit逻辑
            final long validityPeriod = SpTool.getLong(appContext, "validityPeriod", 3600000L);
            final long lastInitTimestamp = SpTool.getLong(appContext, "lastInitTimestamp", 0L);
            // uptimeMillis restarts at boot, so the interval can go negative after a reboot. For
            // example, last 5000 and now 3000 gives -2000, which counts as stale.
            final long intervalTime = SystemClock.uptimeMillis() - lastInitTimestamp;
            LogTool.d("PROCESS_LOGTAG<--->", "intervalTime", intervalTime, "lastUpDateTime", lastInitTimestamp, "validityPeriod", validityPeriod);
            LogTool.v("INFO_LOGTAG<--->", "jmId", DeviceUtils.getDeviceId(appContext));
            // The stored init is reused only when a timestamp exists and the interval lies within
            // validityPeriod (default 3600000 ms). For example, last 1000000 and now 2000000 gives
            // 1000000, so the module inits directly.
            if (intervalTime >= 0L && intervalTime <= validityPeriod && 0L != lastInitTimestamp){
                sdkModule.init(1, null);
                return;
            }
            UpdateManager.getInstance().startUpdate();
            return;
        } catch (final Exception e) {
            e.printStackTrace();
            LogTool.w("EXCEPTION_LOGTAG<--->", "baseInit Exception:", e);
        }
        // Reached only after a caught exception, so the module is still initialised.
        sdkModule.init(1, null);
    }
}
