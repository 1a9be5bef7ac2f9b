// Stand-in for the QQ OpenSDK's com.tencent.open.utils.l (its R8 name; the SDK is not served): i() gives a string's UTF-8 bytes.
package com.tencent.open.utils;

import java.nio.charset.StandardCharsets;

public class l {
    public static byte[] i(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
