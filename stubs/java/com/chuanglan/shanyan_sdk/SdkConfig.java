// Stand-in for Chuanglan Shanyan's SDK settings (vendor SDK, not served).
package com.chuanglan.shanyan_sdk;

public class SdkConfig {
    public static final String clientType = "android";
    /** 0: requests are signed (SignUtil). */
    public static final int signMode = 0;
    /** Whether the device token is fetched at start (TokenManager). */
    public static final boolean tokenDvEnabled = true;
    public static boolean debug;
}
