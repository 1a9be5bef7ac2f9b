/*
 * Reads facts about the running app from the platform package manager: whether this is the main
 * process, the version code, the package name, and an uppercase MD5 of the first signing
 * certificate. Each method catches its own failures and returns a fixed fallback (true, 0 or an
 * empty string). Callers never see an exception, but they also cannot tell a failure from a real
 * result.
 */
package com.obvavo.sdk.android.base.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.obvavo.sdk.android.base.tools.LogTool;

import app.device.info.DeviceUtils;

/**
 * <pre>
 * desc   : app信息工具类
 * </pre>
 */
public class AppInfoUtils {

    /**
     * 是否为主进程
     */
    public static synchronized boolean checkProcess(Context context) {
        try {
            // The decision is delegated entirely to DeviceUtils.
            return DeviceUtils.isMainProcess(context);
        } catch (Exception e) {
            e.printStackTrace();
            LogTool.w("EXCEPTION_LOGTAG<--->", "checkProcess Exception", e);
        }
        // Reached only when the check threw, and the process is then treated as the main one.
        return true;
    }

    /**
     * 获取应用程序版本号
     */
    public static int getAppCode(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            // Flags 0 is enough here because versionCode needs no extra PackageInfo data.
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            // 0 marks a failed lookup.
            return 0;
        }
    }

    /**
     * 获取包名
     */
    public static String getPackageName(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return packageInfo.packageName;
        } catch (Exception e) {
            e.printStackTrace();
            LogTool.w("EXCEPTION_LOGTAG<--->", "getPackageSign Exception", e);
        }
        // Returned only after a failed lookup, which is logged under the getPackageSign message.
        return "";
    }

    /**
     * 获取签名的md5
     */
    public static String getPackageSign(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            String signaStr = "";
            Signature[] signs = packageInfo.signatures;
            if (signs != null && signs.length > 0) {
                // Only the first signature is hashed, and an app with none yields an empty string.
                Signature sign = packageInfo.signatures[0];
                byte[] miByte = sign.toByteArray();
                // Md5Utils returns 32 lowercase hex characters, which are uppercased here.
                signaStr = Md5Utils.encryptionMD5(miByte).toUpperCase();
            }
            return signaStr;
        } catch (Exception e) {
            e.printStackTrace();
            LogTool.w("EXCEPTION_LOGTAG<--->", "getPackageSign Exception", e);
        }
        return "";
    }
}
