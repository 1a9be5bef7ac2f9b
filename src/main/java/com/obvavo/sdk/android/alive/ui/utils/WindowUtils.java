package com.obvavo.sdk.android.alive.ui.utils;

import android.app.Activity;
import android.view.WindowManager;

public class WindowUtils {
    /** Full screen brightness while detecting (lights the face), or back to the system's. */
    public static void setWindowBrightness(Activity activity, boolean full) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.screenBrightness = full ? WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL : WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        activity.getWindow().setAttributes(params);
    }
}
