// Stand-in for the liveness vendor SDK's frame sampling switch (vendor SDK, not served): when off, the camera hands on one frame in eight.
package com.vendor.sdk.android.alive.state;

import java.util.concurrent.atomic.AtomicBoolean;

public class FrameSampler {
    public static final AtomicBoolean sampleAll = new AtomicBoolean(false);

    public static void reset() {
        sampleAll.set(false);
    }
}
