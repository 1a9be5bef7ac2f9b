// Stand-in for the liveness vendor SDK's frame processor (vendor SDK, not served; a device/camera service): there is no face-detection engine on this host, so frames are not analysed.
package com.vendor.sdk.android.alive.detect;

import com.obvavo.sdk.android.alive.camera.Camera1Callback;
import com.obvavo.sdk.android.alive.present.IRecorderPresent;

public class AliveDetectProcessor implements Camera1Callback {
    private static final AliveDetectProcessor instance = new AliveDetectProcessor();

    public IRecorderPresent recorderPresent;

    public static AliveDetectProcessor getInstance() {
        return instance;
    }

    @Override
    public void previewCallback(int orientation, byte[] nv21Data) {
    }
}
