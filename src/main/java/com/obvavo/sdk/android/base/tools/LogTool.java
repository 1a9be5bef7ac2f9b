package com.obvavo.sdk.android.base.tools;

import android.util.Log;

import com.obvavo.sdk.android.base.constant.LogConstant;

/**
 * 日志工具：各参数以空格连接后输出，受 LogConstant.IS_DEBUGGABLE 控制
 */
public class LogTool {

    public static void v(String tag, Object... msgs) {
        if (LogConstant.IS_DEBUGGABLE) Log.v(tag, join(msgs));
    }

    public static void d(String tag, Object... msgs) {
        if (LogConstant.IS_DEBUGGABLE) Log.d(tag, join(msgs));
    }

    public static void w(String tag, Object... msgs) {
        if (LogConstant.IS_DEBUGGABLE) Log.w(tag, join(msgs));
    }

    public static void e(String tag, Object... msgs) {
        if (LogConstant.IS_DEBUGGABLE) Log.e(tag, join(msgs));
    }

    static String join(Object... msgs) {
        StringBuilder sb = new StringBuilder();
        if (msgs != null) {
            for (Object m : msgs) {
                if (sb.length() > 0) sb.append(' ');
                sb.append(m instanceof Throwable ? Log.getStackTraceString((Throwable) m) : String.valueOf(m));
            }
        }
        return sb.toString();
    }
}
