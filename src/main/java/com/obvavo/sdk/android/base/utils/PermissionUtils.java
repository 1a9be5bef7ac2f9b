/*
 * Checks through the package manager whether the app holds given permissions. It can log, for each
 * permission, whether it is granted or lacking.
 */
package com.obvavo.sdk.android.base.utils;

import android.content.Context;

import com.obvavo.sdk.android.base.tools.LogTool;

/**
 * <pre>
 * desc   : 权限判断工具类
 * </pre>
 */
public class PermissionUtils {

    /**
     * 是否有某一个权限（context为空时视为有权限）
     */
    public static boolean checkPermission(Context context, String performName) {
        // 0 is PackageManager.PERMISSION_GRANTED.
        return context == null || context.getPackageManager().checkPermission(performName, context.getPackageName()) == 0;
    }

    /**
     * 检测所有权限
     */
    public static void checkPermissionList(Context context,String[] permissionArray) {
        // Only logs the outcome and returns nothing; a null array throws.
        for (String permission : permissionArray) {
            if (checkPermission(context,permission)) {
                LogTool.d("CHECKPERMISSION_LOGTAG<--->", "permission success:", permission);
            } else {
                LogTool.d("CHECKPERMISSION_LOGTAG<--->", "permission lacks:", permission);
            }
        }
    }

}
