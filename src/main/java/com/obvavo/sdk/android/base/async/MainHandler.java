/*
 * Wraps one Handler bound to the main looper, so posted runnables run on the main thread in post
 * order, and delayed ones run after their delay.
 */
package com.obvavo.sdk.android.base.async;

import android.os.Handler;
import android.os.Looper;

public class MainHandler {

    public static final Handler handler = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        handler.post(runnable);
    }

    public static void postDelayed(Runnable r, long delayMillis) {
        handler.postDelayed(r, delayMillis);
    }

    /**
     * 移除Message
     */
    public static void removeMessage(Runnable runnable) {
        // Removes every pending post of this same runnable instance; a run already in progress is
        // unaffected.
        handler.removeCallbacks(runnable);
    }
}
