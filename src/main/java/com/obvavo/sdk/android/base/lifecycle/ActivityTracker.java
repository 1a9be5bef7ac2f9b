package com.obvavo.sdk.android.base.lifecycle;

import android.app.Activity;

/**
 * 关注 Activity 生命周期的对象，由 LifecycleTracker 分发
 */
public abstract class ActivityTracker {
    public void onActivityResumed(Activity activity) {
    }

    public void onActivityStopped(Activity activity) {
    }

    public void onActivityDestroyed(Activity activity) {
    }
}
