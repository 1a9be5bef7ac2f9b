// Stand-in for Chuanglan Shanyan's device-token provider type (vendor SDK, not served).
package com.chuanglan.shanyan_sdk;

import android.content.Context;

public interface DeviceInfoProvider {
    boolean isSupported(Context context);

    boolean initialize(Context context);

    String getToken(Context context);
}
