// Stand-in for Chuanglan Shanyan's logger (vendor SDK, not served): logs when debug is on.
package com.chuanglan.shanyan_sdk;

import android.text.TextUtils;
import android.util.Log;

import java.util.Arrays;

public class SdkLogger {
    public static void info(String tag, Object... messages) {
        if (SdkConfig.debug) {
            Log.i(tag, TextUtils.join(" ", Arrays.asList(messages)));
        }
    }
}
