// Stand-in for Tencent TUIKit's TUIKitLog (TUIKit is not served): writes to the Android log.
package com.tencent.qcloud.tim.uikit.utils;

import android.util.Log;

public class TUIKitLog {
    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
