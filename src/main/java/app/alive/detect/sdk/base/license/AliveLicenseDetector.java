package app.alive.detect.sdk.base.license;

import java.util.concurrent.atomic.AtomicBoolean;

/** Marks the first frame of a new recording (set when the recorder starts). */
public final class AliveLicenseDetector {
    public static final AtomicBoolean isFirstFrameFlag = new AtomicBoolean(false);

    private AliveLicenseDetector() {
    }
}
