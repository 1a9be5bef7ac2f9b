package com.obvavo.sdk.android.alive.camera;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.view.Surface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/** Camera1 helpers of the liveness SDK: open the front camera, turn and size its preview, files for its recordings. */
public class CameraHelper {
    public static final int MEDIA_TYPE_IMAGE = 1;
    public static final int MEDIA_TYPE_VIDEO = 2;

    /**
     * Opens the first front-facing camera only. It returns null when there is none, or when
     * Camera.open throws because the camera cannot be opened.
     */
    public static Camera getDefaultFrontFacingCameraInstance() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                try {
                    return Camera.open(i);
                } catch (RuntimeException e) {
                    return null;
                }
            }
        }
        return null;
    }

    /** The id of the first front-facing camera, or CAMERA_FACING_FRONT where none is found. */
    public static int getFrontFacingCameraId() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) return i;
        }
        return Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    public static void setCameraDisplayOrientation(Activity activity, int cameraId, Camera camera) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees = 0;
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90: degrees = 90; break;
            case Surface.ROTATION_180: degrees = 180; break;
            case Surface.ROTATION_270: degrees = 270; break;
            default: break;
        }
        // The front camera's preview is mirrored, so its angle runs the other way. For example,
        // front orientation 270 at display rotation 90 gives (360 - 0) % 360 = 0. Back orientation
        // 90 at rotation 0 gives 90.
        int result = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? (360 - (info.orientation + degrees) % 360) % 360
                : (info.orientation - degrees + 360) % 360;
        camera.setDisplayOrientation(result);
    }

    /** The size whose ratio is closest to the view's (the view is upright, sizes are landscape), preferring the nearest height. */
    public static Camera.Size getOptimalSize(List<Camera.Size> sizes, int width, int height) {
        if (sizes == null || sizes.isEmpty()) return null;
        // Camera sizes are landscape, so the view is compared as long side over short side. A
        // 1080x1920 view gives w=1920, h=1080 and a target of about 1.78.
        int w = Math.max(width, height), h = Math.min(width, height);
        // A zero height gives a target of 0, so the narrowest ratios win.
        double target = h == 0 ? 0 : (double) w / h;
        Camera.Size best = null;
        double bestRatioDiff = Double.MAX_VALUE, bestHeightDiff = Double.MAX_VALUE;
        for (Camera.Size size : sizes) {
            double ratioDiff = Math.abs((double) size.width / size.height - target);
            double heightDiff = Math.abs(size.height - h);
            // Ratios within 0.1 of the best count as equal, and the nearer height decides. With
            // target 1.78 and h=1080, 1280x720 and 1920x1080 tie on ratio, and 1920x1080 wins on
            // height.
            if (ratioDiff < bestRatioDiff - 0.1 || (Math.abs(ratioDiff - bestRatioDiff) <= 0.1 && heightDiff < bestHeightDiff)) {
                best = size;
                bestRatioDiff = ratioDiff;
                bestHeightDiff = heightDiff;
            }
        }
        return best;
    }

    public static Camera.Size getOptimalVideoSize(List<Camera.Size> videoSizes, List<Camera.Size> previewSizes, int width, int height) {
        // A null video size list falls back to the preview sizes.
        return getOptimalSize(videoSizes != null ? videoSizes : previewSizes, width, height);
    }

    public static File getOutputMediaFile(Context context, int type) {
        File dir = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable, so the internal
        // files dir is used instead.
        if (dir == null) dir = context.getFilesDir();
        if (!dir.exists() && !dir.mkdirs()) return null;
        // The name comes from the millisecond clock, so two calls in the same millisecond give the
        // same file. Any type other than MEDIA_TYPE_VIDEO gets an IMG_ .jpg name.
        String name = (type == MEDIA_TYPE_VIDEO ? "VID_" : "IMG_") + System.currentTimeMillis() + (type == MEDIA_TYPE_VIDEO ? ".mp4" : ".jpg");
        return new File(dir, name);
    }

    public static byte[] bitmapToByteArray(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out.toByteArray();
    }

    public static byte[] convertFileToByteArray(String path) throws IOException {
        // The whole file is held in memory. try-with-resources closes the stream even when a read
        // throws.
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
            return out.toByteArray();
        }
    }
}
