package alive.detect.state;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/** The online liveness check's progress, shared by the camera frames, the picture check and the video recording. */
public final class AliveState {
    /** A camera picture is being checked by the liveness service. */
    public static final AtomicBoolean alivePicDetecting = new AtomicBoolean(false);
    /** A camera picture showed a usable face: the actions and the video come next. */
    public static final AtomicBoolean alivePicDetectSuccess = new AtomicBoolean(false);
    /** The action video is being recorded: frames go to the recorder. */
    public static final AtomicBoolean aliveVideoRecording = new AtomicBoolean(false);
    /** The action video is recorded and being checked. */
    public static final AtomicBoolean aliveVideoDetecting = new AtomicBoolean(false);
    /** The action the user is asked for, counted in the recording's seconds. */
    public static final AtomicInteger aliveActionIndex = new AtomicInteger(0);

    private AliveState() {
    }

    /** A new check: no picture checked, nothing recorded, the first action. */
    public static void reset() {
        alivePicDetecting.set(false);
        alivePicDetectSuccess.set(false);
        aliveVideoRecording.set(false);
        aliveVideoDetecting.set(false);
        aliveActionIndex.set(0);
    }
}
