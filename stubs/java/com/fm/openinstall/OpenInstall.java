// Stand-in for the OpenInstall SDK (install attribution service, not served): no install was referred on this host, so it reports empty install data.
package com.fm.openinstall;

import android.content.Context;

import com.fm.openinstall.listener.AppInstallListener;
import com.fm.openinstall.model.AppData;

public class OpenInstall {
    private static boolean initialized;

    public static void init(Context context) {
        initialized = true;
    }

    public static void getInstall(AppInstallListener listener) {
        listener.onInstallFinish(new AppData(""), initialized ? null : new com.fm.openinstall.model.Error("not initialized"));
    }
}
