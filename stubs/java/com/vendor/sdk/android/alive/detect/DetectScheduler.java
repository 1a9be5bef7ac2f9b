// Stand-in for the liveness vendor SDK's detection scheduler (vendor SDK, not served; a device/camera service): there is no detection engine on this host, so nothing is scheduled.
package com.vendor.sdk.android.alive.detect;

public class DetectScheduler {
    private static final DetectScheduler instance = new DetectScheduler();

    public static DetectScheduler getInstance() {
        return instance;
    }

    public void start() {
    }

    public void stop() {
    }
}
