/*
 * Builds two pools together: scheduledExecutor always has maxThreadCount core threads, while
 * executor depends on type. Only FixedThread applies maxThreadCount to executor; CachedThread
 * grows on demand and SingleThread runs tasks one at a time.
 */
package app.net.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class TaskExecutor {
    public ExecutorService executor;
    public ScheduledExecutorService scheduledExecutor;

    public enum ExecutorType {
        FixedThread, CachedThread, SingleThread
    }

    public TaskExecutor(ExecutorType type, int maxThreadCount) {
        scheduledExecutor = Executors.newScheduledThreadPool(maxThreadCount);
        switch (type) {
            case FixedThread:
                executor = Executors.newFixedThreadPool(maxThreadCount);
                break;
            case CachedThread:
                executor = Executors.newCachedThreadPool();
                break;
            case SingleThread:
                executor = Executors.newSingleThreadExecutor();
                break;
            default:
                executor = scheduledExecutor;
                break;
        }
    }
}
