package com.obvavo.sdk.android.base.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 监听应用的 Activity 生命周期，转发给已登记的 ActivityTracker
 */
public class LifecycleTracker {
    static final List<ActivityTracker> trackers = new CopyOnWriteArrayList<>();
    static boolean registered;

    public static synchronized void registerActivityLifecycleCallbacks(Context context) {
        if (registered || !(context.getApplicationContext() instanceof Application)) return;
        registered = true;
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                for (ActivityTracker t : trackers) t.onActivityResumed(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                for (ActivityTracker t : trackers) t.onActivityStopped(activity);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                for (ActivityTracker t : trackers) t.onActivityDestroyed(activity);
            }
        });
    }

    public static void addActivityTracker(ActivityTracker tracker) {
        if (tracker != null && !trackers.contains(tracker)) trackers.add(tracker);
    }

    public static void removeActivityTracker(ActivityTracker tracker) {
        trackers.remove(tracker);
    }
}
