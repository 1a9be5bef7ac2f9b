/*
 * Drives a front camera through the deprecated android.hardware.Camera API as a lazily created
 * singleton. Callers first pass the preview activity to openFrontFacing, which picks the front
 * camera ID and registers for activity lifecycle events, then call openCamera with a surface to
 * open, orient, configure and start the preview. Preview frames are sampled, size-checked and
 * handed to the Camera1Callback together with a stored rotation angle. Stopping the preview
 * activity closes the camera, and destroying it also stops detection scheduling, removes the
 * recorder, releases user config and unregisters this tracker.
 */
package com.obvavo.sdk.android.alive.camera;

import android.app.Activity;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.obvavo.sdk.android.alive.AliveDetectorApplication;
import com.obvavo.sdk.android.alive.entity.SdkConfiguration;
import com.obvavo.sdk.android.alive.interfaces.ICameraConfig;
import com.obvavo.sdk.android.alive.manager.UserConfigManager;
import com.obvavo.sdk.android.alive.present.IRecorderPresent;
import com.obvavo.sdk.android.base.lifecycle.ActivityTracker;
import com.obvavo.sdk.android.base.lifecycle.LifecycleTracker;
import com.obvavo.sdk.android.base.tools.LogTool;
import com.obvavo.sdk.android.base.tools.SpTool;
import com.vendor.sdk.android.alive.detect.DetectScheduler;
import com.vendor.sdk.android.alive.state.FrameSampler;

import java.io.IOException;

import alive.detect.api.OnlineAliveDetector;

/**
 * android.hardware.Camera相机API，已过期
 *
 */
@SuppressWarnings({"WeakerAccess", "deprecation"})
public class Camera1Api extends ActivityTracker {

    private static final String TAG = "Camera1Api<--->";

    // Volatile so that the double-checked locking in getInstance never publishes a partly built
    // instance.
    private volatile static Camera1Api instance;
    // 摄像头操作对象
    private Camera camera;
    // 摄像头预览数据参数
    private Camera.Size previewSize;
    // 当前摄像头ID
    private int cameraId;
    // The same callback object is attached in openCamera and again in reconnect, and it ignores
    // the camera argument.
    private Camera.PreviewCallback previewCallback = (data, camera) -> {
        // 处理预览数据
        handlePreviewFrame(data);
    };
    // 预览帧计数
    private int previewFrameCount;
    // 预览回调接口
    private Camera1Callback camera1Callback;
    // previewActivity
    private Activity previewActivity;

    private Camera1Api() {

    }

    /**
     * 单例获取相机API实例
     *
     * @return Camera1Api 实例
     */
    public static Camera1Api getInstance() {
        // The outer check skips locking once the instance exists, and the inner check stops two
        // threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (Camera1Api.class) {
                if (instance == null) {
                    instance = new Camera1Api();
                }
            }
        }
        return instance;
    }

    /**
     * 处理预览数据
     *
     * @param data 预览数据
     */
    private void handlePreviewFrame(byte[] data) {
        // previewSize is only set by setCameraParameters, so frames that arrive before a camera
        // config has supplied a size are dropped.
        if (data == null || previewSize == null) {
            return;
        }
        // 未要求处理全部帧时，每8帧取1帧
        if (FrameSampler.sampleAll.get() || previewFrameCount++ % 8 == 0) {
            // Frames must hold 1.5 bytes per pixel; for example, a 640x480 preview needs exactly
            // 460800 bytes. When sampleAll is false, only frames where the count is 0, 8, 16 and
            // so on pass. When it is true, the count is not advanced.
            if (data.length != previewSize.width * previewSize.height * 1.5) {
                return;
            }
        } else {
            return;
        }

        if (camera1Callback != null) {
            //预览帧回调接口，附带保存的旋转角度（默认270）
            int orientation = SpTool.getInt(AliveDetectorApplication.getContext(), "alive_detected_orientation", 270);
            camera1Callback.previewCallback(orientation, data);
        }
    }

    /**
     * 设置相机参数
     *
     * @param camera 相机
     */
    private void setCameraParameters(Camera camera) {

        // If either the configuration or its ICameraConfig is missing, previewSize keeps its old
        // value, which may be null.
        SdkConfiguration sdkConfiguration = UserConfigManager.getInstance().getAliveDetectedConfig();
        if (sdkConfiguration != null) {
            ICameraConfig iCameraConfig = sdkConfiguration.getICameraConfig();
            if (iCameraConfig != null) {
                previewSize = iCameraConfig.setCameraParameters(camera);
            } else {
                LogTool.e(TAG, "iCameraConfig is null, please call setICameraConfig() method!");
            }
        }
    }

    /**
     * 关闭相机
     */
    public void closeCamera() {
        // Resetting the count makes sampling restart with the first frame after the camera is
        // reopened.
        previewFrameCount = 0;
        if (camera != null) {
            try {
                // The callback is removed before stopping and releasing, so no frame reaches
                // handlePreviewFrame for a released camera. If any of these calls throws, camera
                // keeps its reference.
                camera.setPreviewCallback(null);
                camera.stopPreview();
                camera.release();
                camera = null;
            } catch (Throwable e) {
                LogTool.e(TAG, "Throwable2: " + e.toString());
                e.printStackTrace();
            }
        }
        LogTool.d(TAG, "相机预览关闭了");
    }

    public Camera getCamera() {
        return camera;
    }

    public Camera.Size getPreviewSize() {
        return previewSize;
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Only the activity recorded by openFrontFacing triggers a close; stops of other tracked
        // activities are ignored.
        if (previewActivity != null && previewActivity == activity) {
            closeCamera();
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Full teardown happens only for the recorded preview activity. Clearing previewActivity
        // means a later openCamera returns early until openFrontFacing is called again.
        if (previewActivity != null && previewActivity == activity) {
            // Clear preview references
            camera1Callback = null;
            previewActivity = null;
            // Stop detection scheduling
            DetectScheduler.getInstance().stop();
            // Remove recorder
            OnlineAliveDetector processor = OnlineAliveDetector.getInstance();
            IRecorderPresent recorderPresent = processor.recorder;
            if (recorderPresent != null) {
                recorderPresent.remove();
                processor.recorder = null;
            }
            // Release user config
            UserConfigManager.getInstance().release();
            // unregister life cycle listener
            LifecycleTracker.removeActivityTracker(this);
        }
    }

    /**
     * 打开相机
     *
     * @param surfaceHolder 预览窗口
     */
    @SuppressWarnings("deprecation")
    public void openCamera(SurfaceHolder surfaceHolder) {
        try {
            // Guards against the surface becoming ready before openFrontFacing has recorded an
            // activity, since orientation setup needs it.
            if (previewActivity == null) {
                LogTool.d(TAG, "surfaceHolder 初始化太早了");
                return;
            }
            // Opening again while a camera is held first releases the old one.
            if (camera != null) {
                closeCamera();
            }
            // 打开摄像头
            camera = Camera.open(cameraId);
            // 设置Camera角度
            CameraHelper.setCameraDisplayOrientation(previewActivity, cameraId, camera);

            // 设置摄像头参数
            setCameraParameters(camera);
            // 指定显示控件
            camera.setPreviewDisplay(surfaceHolder);
            // 设置预览回调
            camera.setPreviewCallback(previewCallback);
            // 开始预览
            camera.startPreview();
            LogTool.d(TAG, "相机预览打开了");
        } catch (Throwable e) {
            LogTool.e(TAG, "Throwable1: " + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * 开启前置
     *
     * @param previewActivity 预览界面
     */
    public void openFrontFacing(Activity previewActivity) {
        if (camera != null) {
            closeCamera();
        }
        // The activity is stored before registering, so lifecycle callbacks can match against it.
        this.previewActivity = previewActivity;
        cameraId = CameraHelper.getFrontFacingCameraId();

        // register activity lifecycle
        LifecycleTracker.addActivityTracker(this);
    }

    /**
     * 尝试重连
     */
    public void reconnect() {
        try {
            // The preview callback is attached again before reconnect, so that frames keep flowing
            // to handlePreviewFrame.
            if (camera != null) {
                camera.setPreviewCallback(previewCallback);
                camera.reconnect();
            }
        } catch (IOException e) {
            LogTool.e(TAG, "IOException: " + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * 设置预览帧回调接口
     *
     * @param camera1Callback 预览帧回调接口
     */
    public void setCamera1Callback(Camera1Callback camera1Callback) {
        this.camera1Callback = camera1Callback;
    }

    /**
     * 开始预览
     */
    public void startPreview() {
        try {
            // Does nothing when no camera is open.
            if (camera != null) {
                camera.startPreview();
            }
        } catch (Throwable e) {
            LogTool.e(TAG, "Throwable3: " + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * 停止预览
     */
    public void stopPreview() {
        try {
            // Does nothing when no camera is open; the camera is kept and is not released here.
            if (camera != null) {
                camera.stopPreview();
            }
        } catch (Throwable e) {
            LogTool.e(TAG, "Throwable4: " + e.toString());
            e.printStackTrace();
        }
    }

}
