// Stand-in for the Xinstall SDK (vendor SDK, not served): there are no install parameters on this host, so none are ever handed back (the caller's own timeout answers).
package com.xinstall;

import android.content.Context;

public class XInstall {
    public static void init(Context context) {
    }

    public static void setDebug(boolean debug) {
    }

    public static void getInstallParam(Object listener) {
    }
}
