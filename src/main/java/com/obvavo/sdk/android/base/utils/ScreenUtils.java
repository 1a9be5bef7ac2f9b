/*
 * Screen helpers: show a toast from any thread through the main looper, convert dp to px, and read
 * the default display's height and width in px or dp.
 */
package com.obvavo.sdk.android.base.utils;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import lib.sdk.android.base.support.helper.ToastTask;

/**
 * <pre>
 * desc   : 屏幕相关工具类
 * </pre>
 */
public class ScreenUtils {

    /**
     * Replaced with a new main-looper Handler on every showToast call.
     */
    public static Handler mainHandler;

    /**
     * Toast
     */
    public static void showToast(Context context, String msg) {
        mainHandler = new Handler(Looper.getMainLooper());
        final ToastTask toastTask = new ToastTask(context, msg);
        // On the main thread the toast runs at once; from other threads it is posted to the main
        // looper.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            toastTask.run();
        } else {
            mainHandler.post(toastTask);
        }
    }

    /**
     * dp转换成px
     */
    public static int dp2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds positive values, e.g. 10dp at density 2.75 → 27.5 +
        // 0.5 → 28.
        return (int) (dp * scale + 0.5F);
    }

    /**
     * 获取手机屏幕高度
     **/
    public static int getScreenHeight(Context context, boolean isDp) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metric = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metric);
        int mHeightPixels = metric.heightPixels;
        if (!isDp) {
            return mHeightPixels;
        } else {
            // The dp result truncates, e.g. 2340 px / 2.75 → 850.
            return (int) (mHeightPixels / metric.density);
        }
    }

    /**
     * 获取手机屏幕宽度
     **/
    public static int getScreenWidth(Context context, boolean isDp) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        // The width is the smaller side, so it stays the short side in landscape too, while the
        // height uses heightPixels unswapped.
        int mWidthPixels = Math.min(point.x, point.y);
        DisplayMetrics metric = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metric);
        if (!isDp) {
            return mWidthPixels;
        } else {
            return (int) (mWidthPixels / metric.density);
        }
    }
}
