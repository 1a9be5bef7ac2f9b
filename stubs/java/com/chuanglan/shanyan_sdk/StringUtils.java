// Stand-in for Chuanglan Shanyan's StringUtils (vendor SDK, not served).
package com.chuanglan.shanyan_sdk;

public class StringUtils {
    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }
}
