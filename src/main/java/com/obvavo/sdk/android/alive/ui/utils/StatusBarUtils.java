package com.obvavo.sdk.android.alive.ui.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

public class StatusBarUtils {
    /** A white status bar; with darkText its icons and text turn dark. */
    public static void tint(Activity activity, boolean darkText) {
        Window window = activity.getWindow();
        window.setStatusBarColor(Color.WHITE);
        int flags = window.getDecorView().getSystemUiVisibility();
        flags = darkText ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        window.getDecorView().setSystemUiVisibility(flags);
    }
}
