package app.alive.detect.core.model.state;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/** The liveness detection's state: whether a detection is under way (no time-out then) and the current action. */
public final class DetectState {
    public static final AtomicBoolean detecting = new AtomicBoolean(false);
    public static final AtomicInteger actionIndex = new AtomicInteger(0);

    private DetectState() {
    }
}
