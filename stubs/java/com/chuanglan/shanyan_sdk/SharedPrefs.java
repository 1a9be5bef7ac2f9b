// Stand-in for Chuanglan Shanyan's preferences helper (vendor SDK, not served).
package com.chuanglan.shanyan_sdk;

import android.content.Context;

public class SharedPrefs {
    private static final String NAME = "shanyan_sdk";

    public static String getString(Context context, String key, String defValue) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
