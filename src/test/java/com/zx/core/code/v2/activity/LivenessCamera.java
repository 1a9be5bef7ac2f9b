package com.zx.core.code.v2.activity;

import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.media.MediaFormat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.alibaba.fastjson.JSONObject;
import com.obvavo.sdk.android.alive.camera.Camera1Api;
import com.obvavo.sdk.android.alive.ui.activity.AliveDetectedActivity;
import com.yjhb.android.feibang.R;

import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaCodec;

/** The phone under the liveness check: one camera, a front one, whose preview hands still frames, an H.264 encoder, and the face it shows. */
final class LivenessCamera {
    /**
     * Holds static helpers only.
     */
    private LivenessCamera() {
    }

    static void install() {
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        ShadowCamera.addCameraInfo(0, front); // its only camera, so camera 0
        // The AVC encoder copies each input buffer to its output unchanged; both buffers are 1 <<
        // 21 bytes, 2 MiB.
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_VIDEO_AVC, new ShadowMediaCodec.CodecConfig(1 << 21, 1 << 21, (in, out) -> out.put(in)));
    }

    /** The liveness screen's preview surface appears (the camera opens on it); the vendor will see this face, live or not. */
    static void show(AliveDetectedActivity screen, JSONObject faceAuth, boolean live) {
        // Firing surfaceCreated on every registered callback makes the preview surface appear,
        // which is where the camera opens.
        SurfaceView preview = screen.findViewById(R.id.jm_alive_ui_id_alive_surface_view_preview);
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        // The face box takes the middle half of the frame on each side: a 640×480 preview gives
        // left 120, top 160, width 240, height 320.
        Camera.Size size = Camera1Api.getInstance().getPreviewSize();
        int shortSide = Math.min(size.width, size.height), longSide = Math.max(size.width, size.height);
        JSONObject location = new JSONObject().fluentPut("left", shortSide / 4).fluentPut("top", longSide / 4)
                .fluentPut("width", shortSide / 2).fluentPut("height", longSide / 2);
        // Stored on the face-auth record, so the backend answers with this face and the given
        // liveness.
        faceAuth.put("face", new JSONObject().fluentPut("location", location).fluentPut("live", live));
    }

    /** One preview frame of the still picture. */
    static void frame() {
        Camera.Size size = Camera1Api.getInstance().getPreviewSize();
        // A 4:2:0 preview frame takes 1.5 bytes per pixel, e.g. 640×480 gives 460800 bytes; the
        // all-zero picture is never checked.
        shadowOf(Camera1Api.getInstance().getCamera()).invokePreviewCallback(new byte[size.width * size.height * 3 / 2]);
    }
}
