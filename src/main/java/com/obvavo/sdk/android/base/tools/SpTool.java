package com.obvavo.sdk.android.base.tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写工具
 */
public class SpTool {
    public static final String SP_NAME = "obvavo_sdk_sp";

    static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return context == null ? defValue : sp(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        if (context != null) sp(context).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return context == null ? defValue : sp(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        if (context != null) sp(context).edit().putInt(key, value).apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        return context == null ? defValue : sp(context).getLong(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        if (context != null) sp(context).edit().putLong(key, value).apply();
    }
}
