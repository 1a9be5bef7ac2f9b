/*
 * Lets the host set camera parameters and return the chosen preview size.
 */
package com.obvavo.sdk.android.alive.interfaces;

import android.hardware.Camera;

public interface ICameraConfig {

    Camera.Size setCameraParameters(Camera camera);
}
