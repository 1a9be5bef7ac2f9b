/*
 * Sets up app-wide state when the process starts. It publishes the application context into static
 * fields here and in helper classes, sets the log directory and database name, and registers
 * itself for activity lifecycle callbacks. Created activities go onto a shared stack guarded by a
 * lock on AppUtils.class. Resume, pause and stop track the current activity and derive a
 * foreground flag.
 */
package com.sysaro.android.zxlib.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;

import app.net.callback.HeaderFactory;
import app.net.core.AppGlobal;
import app.net.core.AppUtils;
import app.net.core.DbHelper;
import app.net.core.LogUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Stack;

/**
 * <p>描述：BaseApplication类</p>
 */
public abstract class BaseApplication extends Application implements Application.ActivityLifecycleCallbacks {
    public static Application application;
    /** application 的其他叫法：调用方以 instance / getInstance() / appContext / context 取全局上下文 */
    public static Application instance;
    public static Context appContext, context;
    public static HeaderFactory appHelper;


    @Override
    public void onCreate() {
        // Any exception from startup is logged and swallowed, so the app keeps running even if the
        // statics were only partly set.
        try {
            super.onCreate();
            LogUtils.debug("BaseApplication", "\u9879\u76ee\u542f\u52a8 >>>>>>>>>>>>>>>>>>>> \n\n");
            initialize(this);
        } catch (Exception ex) {
            LogUtils.logThrowable(LogUtils.tag, ex);
        }
    }

    public static Application getInstance() {
        return application;
    }

    /**
     * Subclasses override this; null or an empty name makes initialize fall back to "default_db".
     */
    public String getDbName(){
        return null;
    }
    /**
     * 初始化全局上下文、日志路径与数据库名
     */
    public final void initialize(Application application) {
        BaseApplication.application = application;
        instance = application;
        appContext = context = application.getApplicationContext();
        AppGlobal.instance = new AppGlobal(application);
        AppUtils.appContext = BaseApplication.application.getApplicationContext();//获取全局上下文
        Context context = BaseApplication.application;
        SimpleDateFormat dateFormat = LogUtils.dateFormat;
        //初始化日志写入路径
        LogUtils.logDir = context.getFilesDir().getPath() + File.separator + "Log";
        String dbName = getDbName();
        DbHelper.application = BaseApplication.application;
        if (dbName != null && !dbName.equals("")) {
            DbHelper.dbName = dbName;
        } else {
            DbHelper.dbName = "default_db";
        }
        // Registration is what feeds the activity stack and the foreground tracking below.
        this.registerActivityLifecycleCallbacks(this);
    }
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        synchronized (AppUtils.class) {
            // The stack is created lazily, on the first created activity.
            if (null == AppUtils.activityStack) {
                AppUtils.activityStack = new Stack<>();
            }
            AppUtils.activityStack.push(activity);
        }
    }
    @Override
    public void onActivityDestroyed(Activity activity) {
        synchronized (AppUtils.class) {
            // A null activity, or no stack yet, is ignored; removal matches by equality.
            if (null != activity && null != AppUtils.activityStack) {
                AppUtils.activityStack.remove(activity);
            }
        }
    }
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }
    @Override
    public void onActivityStarted(Activity activity) { }

    public Activity currentActivity;
    public boolean foreground;//app front or back

    @Override
    public void onActivityPaused(Activity activity) {
        // Pausing does not notify; the next resume or stop decides. When A opens B, B's resume
        // sets it as current and A's stop then sees no change.
        this.currentActivity = null;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        this.currentActivity = activity;
        checkForeground();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        checkForeground();
    }

    public final void checkForeground() {
        boolean hasActivity = currentActivity != null;
        boolean old = foreground;
        // Fires only when hasActivity differs from the flag. From background, a resume gives true
        // == true, so the flag becomes true. Going home, pause then stop gives false == false, so
        // it becomes false.
        if (hasActivity == !old) {
            onForegroundChanged(foreground = !old);
        }
    }

    /**
     * 前台App改变
     */
    public void onForegroundChanged(boolean foreground) {
    }


}
