// Stand-in for the liveness vendor SDK's AliveApiImpl (vendor SDK, not served; a device/camera service): parameters go to the server Base64-encoded.
package com.vendor.sdk.android.alive.impl;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class AliveApiImpl {
    private static final AliveApiImpl instance = new AliveApiImpl();

    public static AliveApiImpl getInstance() {
        return instance;
    }

    public String encodeParam(String value) {
        return value == null ? "" : Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
