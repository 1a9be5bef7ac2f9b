// Stand-in for the liveness vendor SDK's AliveServiceManager (vendor SDK, not served): holds the listener told about the SDK's start-up.
package com.vendor.sdk.android.alive.impl;

import com.obvavo.sdk.android.base.listener.BaseInterface;

public class AliveServiceManager {
    private static final AliveServiceManager instance = new AliveServiceManager();

    public BaseInterface initListener;

    public static AliveServiceManager getInstance() {
        return instance;
    }
}
