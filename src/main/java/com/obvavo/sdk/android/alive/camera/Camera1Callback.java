/*
 * Receives each camera preview frame as NV21 bytes with its orientation.
 */
package com.obvavo.sdk.android.alive.camera;

public interface Camera1Callback {

    void previewCallback(int orientation, byte[] nv21Data);
}
