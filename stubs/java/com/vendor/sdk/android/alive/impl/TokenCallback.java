// Stand-in for the liveness vendor SDK's TokenCallback (vendor SDK, not served): hands the answer to the token request to the app's listener.
package com.vendor.sdk.android.alive.impl;

import com.obvavo.sdk.android.alive.api.AliveDetectedListener;
import com.obvavo.sdk.android.base.net.NetListener;

public class TokenCallback implements NetListener {
    public final AliveServiceManager serviceManager;
    public final AliveDetectedListener listener;

    public TokenCallback(AliveServiceManager serviceManager, AliveDetectedListener listener) {
        this.serviceManager = serviceManager;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String content) {
        if (listener != null) listener.success(content);
    }

    @Override
    public void onFailure(int code, String message) {
        if (listener != null) listener.fail(String.valueOf(code), message);
    }
}
