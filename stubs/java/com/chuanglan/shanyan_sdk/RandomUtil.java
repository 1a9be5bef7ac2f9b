// Stand-in for Chuanglan Shanyan's RandomUtil (vendor SDK, not served).
package com.chuanglan.shanyan_sdk;

import java.util.UUID;

public class RandomUtil {
    /** 32 random hex characters. */
    public static String getRandomString() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
