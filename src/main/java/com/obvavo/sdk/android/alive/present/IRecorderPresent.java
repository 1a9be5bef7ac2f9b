/*
 * A recorder presenter's operations: start per action, feed frames, release, delete output.
 */
package com.obvavo.sdk.android.alive.present;

public interface IRecorderPresent {

    void deleteFileOnSuccess();
    void encoderH264(int cameraId, byte[] nv21);

    void releaseMediaRecorder();

    void remove();

    void startVideoRecorder(int actionIndex);

}
