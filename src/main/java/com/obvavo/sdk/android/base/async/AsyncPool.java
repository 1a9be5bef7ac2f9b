/*
 * Provides the SDK's thread pools and a task base class. AsyncCommand runs work on a pool thread,
 * tags the thread name and times the work, then posts complete back to the main thread through
 * MainHandler. newThreadCommand lazily creates one shared pool guarded by lock. The other
 * factories build separate executors whose threads are named by NamedThreadFactory and whose
 * overflow is logged by RejectionLogger.
 */
package com.obvavo.sdk.android.base.async;

import android.text.TextUtils;
import android.util.Log;

import com.obvavo.sdk.android.base.tools.KVPair;
import com.obvavo.sdk.android.base.tools.LogTool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class AsyncPool {

    public static final NamedThreadFactory unifiedFactory = new NamedThreadFactory("unified");
    public static final Object lock = new Object();
    /**
     * Volatile so the unlocked null check in newThreadCommand sees a fully published pool.
     */
    public static volatile ThreadPoolExecutor pool;

    public static abstract class AsyncCommand implements Runnable {

        /**
         * An empty tag leaves the thread name as it is.
         */
        public final String threadTag;

        public AsyncCommand() {
            this.threadTag = "";
        }

        public AsyncCommand(String val) {
            this.threadTag = val;
        }

        public abstract void command(KVPair<Integer, String> pair);

        @Override
        public void run() {
            final long a = System.currentTimeMillis();
            //设置线程名称
            if (!TextUtils.isEmpty(threadTag)) {
                try {
                    String curName = Thread.currentThread().getName();
                    // Strips the segment after the last dash before appending the tag, so a reused
                    // thread does not pile up tags. For example, "CL-t-1-pt-2-unified" with tag
                    // "upload" becomes "CL-t-1-pt-2-upload", and the next task's tag replaces
                    // "upload" in turn.
                    int pos = curName.lastIndexOf("-");
                    if (pos != -1) {
                        curName = curName.substring(0, pos );
                    }
                    Thread.currentThread().setName(curName+"-" + threadTag);
                } catch (Throwable e) {
                    //使用默认
                    Thread.currentThread().setName(new StringBuilder("CL-")
                            .append(threadTag)
                            .toString());
                }
            }
            // The pair is filled by command and then handed to complete, carrying results from the
            // worker thread to the main thread.
            final KVPair<Integer, String> pair = new KVPair<>();
            command(pair);
            // b covers the whole run so far, including the renaming.
            final long b = System.currentTimeMillis() - a;
            LogTool.d("AsyncPool<--->", Thread.currentThread().getName() + " === use time " + b + " millis ");
            // complete is posted only after command returns normally; if command throws, complete
            // never runs.
            MainHandler.post(new Runnable() {
                @Override
                public void run() {
                    complete(b, pair);
                }
            });
        }

        /**
         * 默认回调主线程
         */
        public void complete(long timeMillis, KVPair<Integer, String> pair) {

        }
    }

    /**
     * The returned runnable is the one waiting on the main handler. Passing it to
     * MainHandler.removeMessage before the delay ends cancels the submission; once it fires, the
     * command goes to the shared pool.
     */
    public static Runnable newScheduleCommand(final AsyncCommand command, long delay) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                newThreadCommand(command);
            }
        };
        MainHandler.postDelayed(runnable, delay);
        return runnable;
    }

    /**
     * 直接使用线程池处理
     */
    public static void newThreadCommand(final AsyncCommand command) {
        // Rebuilds the pool if it was never created or was shut down. The second check inside lock
        // stops two callers from both creating one.
        if (pool == null || pool.isShutdown()) {
            synchronized (lock) {
                if (pool == null || pool.isShutdown()) {
                    // Starts with five core threads and adds threads, up to 20, only once the
                    // 1000-slot queue is full. Beyond that, RejectionLogger logs and the task is
                    // dropped. Core threads may also end after 120 s idle.
                    pool = new ThreadPoolExecutor(5, 20, 120, TimeUnit.SECONDS,
                            new LinkedBlockingDeque<Runnable>(1000), unifiedFactory, new RejectionLogger());
                    pool.allowCoreThreadTimeOut(true);
                }
            }
        }
        pool.execute(command);
    }

    public static ScheduledExecutorService newScheduleExecutor(String prefix) {
        return newScheduleExecutor(prefix, 1);
    }

    public static ScheduledExecutorService newScheduleExecutor(String prefix, int poolSize) {
        ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(poolSize, new NamedThreadFactory(prefix));
        executor.setMaximumPoolSize(poolSize);
        executor.setKeepAliveTime(120, TimeUnit.SECONDS);
        // Core threads time out after 120 s idle, so an unused scheduler holds no threads.
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    /***
     * 得到单线程执行器实例
     */
    public static ExecutorService newSingleThreadExecutor(String prefix) {
        return newSingleThreadExecutor(prefix, new RejectionLogger());
    }

    /***
     * 得到线程池
     */

    public static ExecutorService newSingleThreadExecutor(String prefix, long activeTime) {
        // activeTime is in milliseconds and, because of allowCoreThreadTimeOut, also ends the
        // single core thread when it stays idle that long.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, activeTime, TimeUnit.MILLISECONDS,
                new LinkedBlockingDeque<Runnable>(1000), new NamedThreadFactory(prefix), new RejectionLogger());
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    /***
     * 得到单线程执行器实例
     */
    public static ExecutorService newSingleThreadExecutor(String prefix, RejectedExecutionHandler handler) {
        // Core threads do not time out here, so the one thread stays alive once started. Overflow
        // beyond 1000 queued tasks goes to the given handler.
        return new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingDeque<Runnable>(1000), new NamedThreadFactory(prefix), handler);
    }


    /***
     * 得到线程池
     */

    public static ExecutorService newThreadExecutor(String prefix, int size, long activeTime) {
        // size sets both core and maximum, so the pool never exceeds size threads and extra work
        // queues up to 1000 tasks.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(size, size, activeTime, TimeUnit.MILLISECONDS,
                new LinkedBlockingDeque<Runnable>(1000), new NamedThreadFactory(prefix), new RejectionLogger());
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    public static class RejectionLogger implements
            RejectedExecutionHandler {

        public RejectionLogger() {
            super();
        }

        @Override
        public void rejectedExecution(Runnable task, ThreadPoolExecutor executor) {
            // Only logs: the rejected task is not run and the caller gets no exception.
            LogTool.w("AsyncPool<--->","Task " + task.toString() + " rejected from "
                    + executor.toString());
        }
    }

    public static class NamedThreadFactory implements ThreadFactory {

        /**
         * Static, so the "t-" number counts threads across every factory, while threadNumber
         * counts only this factory's threads. The first thread ever made by a "unified" factory is
         * named "CL-t-1-pt-1-unified".
         */
        public static final AtomicInteger poolNumber = new AtomicInteger(1);
        public final String poolPrefix;
        public final AtomicInteger threadNumber = new AtomicInteger(1);

        public NamedThreadFactory(String poolPrefix) {
            this.poolPrefix = poolPrefix;
        }

        @Override
        public Thread newThread(Runnable r) {
            // Each thread gets its own new ThreadGroup named "CL-SDK".
            Thread t = new Thread(new ThreadGroup("CL-SDK"),
                    r);
            String name = new StringBuilder("CL-")
                    .append("t-")
                    .append(poolNumber.getAndIncrement())
                    .append("-")
                    .append("pt-")
                    .append(threadNumber.getAndIncrement())
                    .append("-")
                    .append(poolPrefix)
                    .toString();
            t.setName(name);
            Log.d("AsyncPool<--->", " create thread name : " + t.getName());
            return t;
        }
    }

}
