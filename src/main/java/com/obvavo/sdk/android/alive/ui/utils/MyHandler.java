package com.obvavo.sdk.android.alive.ui.utils;

import android.os.Handler;
import android.os.Looper;

/** The liveness screens' main-thread handler. */
public class MyHandler {
    public static final Handler HANDLER = new Handler(Looper.getMainLooper());

    /** Drops every pending task and message (when the screen closes). */
    public static void removeAll() {
        HANDLER.removeCallbacksAndMessages(null);
    }
}
