package com.obvavo.sdk.android.base.constant;

/**
 * 日志开关
 */
public class LogConstant {
    public static boolean IS_DEBUGGABLE = false;
    public static boolean IS_REQUEST_DEBUGGABLE = false;
}
