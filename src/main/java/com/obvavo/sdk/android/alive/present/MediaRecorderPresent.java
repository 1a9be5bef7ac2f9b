/*
 * Records front-camera video to a file with the legacy Camera and MediaRecorder APIs, then gives
 * the file path to a view when recording stops. startCameraPreview opens the front camera, picks a
 * preview size from the texture view's dimensions and stores it in the shared profile.
 * startVideoRecorder prepares a MediaRecorder on the camera held by Camera1Api, starts it, and
 * starts the inherited timer. stopReleaseMediaRecorder stops and releases the recorder, relocks
 * the camera and reports the file if it still exists.
 */
package com.obvavo.sdk.android.alive.present;

import android.app.Activity;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.util.Log;
import android.view.TextureView;

import com.obvavo.sdk.android.alive.AliveDetectorApplication;
import com.obvavo.sdk.android.alive.camera.Camera1Api;
import com.obvavo.sdk.android.alive.camera.CameraHelper;
import com.obvavo.sdk.android.alive.interfaces.MediaRecorderView;
import com.obvavo.sdk.android.base.tools.LogTool;

import alive.detect.record.MediaRecordTimer;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class MediaRecorderPresent extends MediaRecordTimer implements IRecorderPresent {

    public Camera camera;
    public MediaRecorder mediaRecorder;
    /**
     * Profile for camera id 1 at QVGA quality; its frame size is overwritten, first by
     * startCameraPreview and then by prepareMediaRecorder.
     */
    public CamcorderProfile profile = CamcorderProfile.get(1, CamcorderProfile.QUALITY_QVGA);
    public File outputFile;
    public int width, height;
    /**
     * Set once a path has been reported, so a later failed stop does not delete a file the view
     * already received.
     */
    public boolean resultSent;
    /**
     * Guards stopReleaseMediaRecorder against running twice at once.
     */
    public boolean stopping;
    public MediaRecorderView recorderView2;

    public MediaRecorderPresent(int width, int height, MediaRecorderView recorderView) { // 尺寸
        super(recorderView);
        this.width = width;
        this.height = height;
        this.recorderView2 = recorderView;
    }

    /**
     * Returns false when no output file is available or prepare fails; on a prepare failure the
     * recorder is already released here.
     */
    public final boolean prepareMediaRecorder() {
        camera = Camera1Api.getInstance().getCamera();
        // The constructor's size replaces any size stored by startCameraPreview.
        profile.videoFrameWidth = width;
        profile.videoFrameHeight = height;
        mediaRecorder = new MediaRecorder();
        // The camera must be unlocked before setCamera so MediaRecorder can use it;
        // releaseMediaRecorder locks it again.
        camera.unlock();
        mediaRecorder.setCamera(camera);
        // MediaRecorder needs the source before the output format, and the format before the
        // encoder and size setters.
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        mediaRecorder.setOutputFormat(profile.fileFormat);
        mediaRecorder.setVideoEncoder(profile.videoCodec);
        mediaRecorder.setVideoEncodingBitRate(profile.videoBitRate);
        mediaRecorder.setVideoFrameRate(profile.videoFrameRate);
        mediaRecorder.setVideoSize(profile.videoFrameWidth, profile.videoFrameHeight);
        outputFile = CameraHelper.getOutputMediaFile(AliveDetectorApplication.getContext(), 2);
        if (outputFile == null) {
            return false;
        }
        mediaRecorder.setOutputFile(outputFile.getPath());
        // Asks players to rotate the recorded video by 270 degrees.
        mediaRecorder.setOrientationHint(270);
        try {
            mediaRecorder.prepare();
        } catch (IllegalStateException e) {
            Log.d("MediaRecorderPresent<--->", new StringBuilder("IllegalStateException preparing MediaRecorder: ").append(e.getMessage()).toString());
            releaseMediaRecorder();
            return false;
        } catch (IOException e) {
            Log.d("MediaRecorderPresent<--->", new StringBuilder("IOException preparing MediaRecorder: ").append(e.getMessage()).toString());
            releaseMediaRecorder();
            return false;
        }
        return true;
    }

    @Override
    public void deleteFileOnSuccess() {
        try {
            if(null != outputFile && outputFile.exists()) {
                boolean deleteResult = outputFile.delete();
                LogTool.d("MediaRecorderPresent<--->", "deleteFileOnSuccess() -> delete: "+deleteResult);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void encoderH264(int i, byte[] data) {

    }

    public CamcorderProfile getProfile() {
        return profile;
    }

    public void releaseCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }

    @Override
    public void releaseMediaRecorder() {
        // Stops the inherited timer before the recorder goes away.
        cancel();
        if (mediaRecorder != null) {
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
            // The camera is relocked only when a recorder existed, matching the unlock in
            // prepareMediaRecorder.
            if (camera != null) {
                camera.lock();
            }
        }
    }

    @Override
    public void remove() {
        cancel();
        recorderView2 = null;
    }

    public void startCameraPreview(Activity activity, TextureView textureView) {
        camera = CameraHelper.getDefaultFrontFacingCameraInstance();
        if (camera != null) {
            Camera.Size videoSize;
            CameraHelper.setCameraDisplayOrientation(activity, CameraHelper.getFrontFacingCameraId(), camera);
            Camera.Parameters parameters = camera.getParameters();
            List<Camera.Size> previewSizeList = parameters.getSupportedPreviewSizes();
            videoSize = CameraHelper.getOptimalVideoSize(parameters.getSupportedVideoSizes(), previewSizeList,
                    textureView.getWidth(), textureView.getHeight());
            // The assignments inside the call also store the chosen size in the profile.
            parameters.setPreviewSize(profile.videoFrameWidth = videoSize.width, profile.videoFrameHeight = videoSize.height);
            camera.setParameters(parameters);
            try {
                camera.setPreviewTexture(textureView.getSurfaceTexture());
                camera.startPreview();
            } catch (IOException e) {
                Log.e("MediaRecorderPresent<--->", new StringBuilder("Surface texture is unavailable or unsuitable").append(e.getMessage()).toString());
                e.printStackTrace();
            }
        }
    }

    @Override
    public void startVideoRecorder(int actionIndex) {
        try {
            if (prepareMediaRecorder()) {
                mediaRecorder.start();
                // The timer starts only after the recorder has started successfully.
                start(actionIndex);
            } else {
                releaseMediaRecorder();
            }
        } catch (Exception e) {
            e.printStackTrace();
            releaseMediaRecorder();
        }
    }

    @Override
    public void stopReleaseMediaRecorder() {
        if (stopping) {
            return;
        }
        stopping = true;
        try {
            // stop throws a RuntimeException when no valid data was recorded, for example when it
            // is called right after start.
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            Log.d("MediaRecorderPresent<--->", "RuntimeException: stop() is called immediately after start()");
            if (!resultSent) {
                outputFile.delete();
            }
        }
        try {
            releaseMediaRecorder();
            if (camera != null) {
                camera.lock();
            }
            // After the delete above this is false, so no result is reported for an empty
            // recording.
            if (outputFile.exists()) {
                resultSent = true;
                recorderView2.finishWithResult(outputFile.getAbsolutePath());
            }
            // Reached only if nothing above throws; otherwise stopping stays true and later calls
            // return at once.
            stopping = false;
        } catch (Throwable e) {
            LogTool.d("MediaRecorderPresent<--->", e.getMessage());
        }
    }


}
