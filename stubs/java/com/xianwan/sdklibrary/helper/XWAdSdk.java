// Stand-in for the xianwan offer-wall SDK's entry point (vendor SDK, not served): there is no offer wall here.
package com.xianwan.sdklibrary.helper;

import android.content.Context;

public class XWAdSdk {
    public static void init(Context context, String appId, String appSecret) {
    }

    public static void showLOG(boolean show) {
    }
}
