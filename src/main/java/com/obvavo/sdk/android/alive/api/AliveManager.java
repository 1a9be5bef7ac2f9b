/*
 * Public entry point of the liveness SDK, reached through a lazily created singleton. getToken and
 * faceAliveMatch post JSON requests asynchronously and hand the replies to TokenCallback and
 * FaceMatchCallback, together with the caller's AliveDetectedListener. start stores the
 * configuration and listener in UserConfigManager and checks the environment. It then connects the
 * camera to the OnlineAliveDetector, opens the front camera and starts the DetectScheduler.
 * tryAgain resets sampling and state and restarts the camera and scheduler.
 * AliveDetectorApplication.init must have run first, or start passes an error to
 * DeviceUtils.notifyError instead of detecting.
 */
package com.obvavo.sdk.android.alive.api;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import com.obvavo.sdk.android.alive.AliveDetectorApplication;
import com.obvavo.sdk.android.alive.camera.Camera1Api;
import com.obvavo.sdk.android.alive.constants.RequestUrls;
import com.obvavo.sdk.android.alive.constants.ResultEnum;
import com.obvavo.sdk.android.alive.entity.SdkConfiguration;
import com.obvavo.sdk.android.alive.interfaces.IAliveDetectedListener;
import com.obvavo.sdk.android.alive.interfaces.IVideoRecordListener;
import com.obvavo.sdk.android.alive.manager.UserConfigManager;
import com.obvavo.sdk.android.alive.utils.NetworkUtils;
import com.obvavo.sdk.android.base.CLBaseManager;
import com.obvavo.sdk.android.base.async.MainHandler;
import com.obvavo.sdk.android.base.listener.BaseInterface;
import com.obvavo.sdk.android.base.net.NetClient;
import com.obvavo.sdk.android.base.net.NetConfig;
import com.obvavo.sdk.android.base.utils.PermissionUtils;
import com.vendor.sdk.android.alive.detect.DetectScheduler;
import com.vendor.sdk.android.alive.impl.AliveApiImpl;
import com.vendor.sdk.android.alive.impl.AliveServiceManager;
import com.vendor.sdk.android.alive.impl.FaceMatchCallback;
import com.vendor.sdk.android.alive.impl.TokenCallback;
import com.vendor.sdk.android.alive.state.FrameSampler;

import alive.detect.api.OnlineAliveDetector;
import alive.detect.state.AliveState;
import app.device.info.DeviceUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Objects;

/**
 * sdk api类
 */
public class AliveManager {

    /**
     * Volatile so the double-checked locking in getInstance never exposes a partially constructed
     * instance to another thread.
     */
    public volatile static AliveManager instance;

    public static AliveManager getInstance() {
        // The outer check skips the lock once the instance exists. The inner check, made under the
        // lock, keeps two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (AliveManager.class) {
                if (instance == null) {
                    instance = new AliveManager();
                }
            }
        }
        return instance;
    }

    /**
     * Sdk 环境API配置
     *
     * @param getTokenServerUrl        获取token的服务器地址
     */
    public void setNetConfig(String getTokenServerUrl, String getPortraitComparisonUrl, String baseUrl) {
        // getToken and faceAliveMatch read their URLs back from RequestUrls, so this must be
        // called before either request.
        RequestUrls.setNetConfig(getTokenServerUrl, getPortraitComparisonUrl,baseUrl);
    }

    /**
     * 注册sdk初始化模块manager
     *
     * @param context 上下文
     */
    public void init(Context context) {
        CLBaseManager.addModuleManagerNameAndPackageName("com.obvavo.sdk.android.alive.manager.AliveInitManager", "com.obvavo.sdk.android.alive");
    }

    /**
     * 设置sdk初始化结果回调接口
     *
     * @param initListener 初始化结果回调接口
     */
    public void setInitListener(BaseInterface initListener) {
        // Held as a field on the AliveServiceManager singleton, so a later call replaces the
        // earlier listener.
        AliveServiceManager.getInstance().initListener = initListener;
    }


    /**
     * 绑定surfaceHolder
     * @param surfaceHolder 预览窗口
     */
    public void bindSurfaceHolder(SurfaceHolder surfaceHolder) {
        // Throws NullPointerException before touching the camera if AliveApiImpl has no instance.
        Objects.requireNonNull(AliveApiImpl.getInstance());
        Camera1Api.getInstance().openCamera(surfaceHolder);
    }


    /**
     * 获取token
     *
     * @param appKey        APP_KEY
     * @param appSecret APP_SECRET
     * @param listener 请求结果回调
     */
    public void getToken(String appKey,String appSecret,AliveDetectedListener listener) {
        AliveServiceManager serviceManager = AliveServiceManager.getInstance();
        Objects.requireNonNull(serviceManager);
        HashMap<String, Object> params = new HashMap<>(3);
        params.put("appKey", appKey);
        params.put("appSecret", appSecret);
        // did is the current time in milliseconds as text, so requests differ unless two are made
        // within the same millisecond.
        params.put("did", String.valueOf(System.currentTimeMillis()));
        HashMap<String, Object> headers = new HashMap<>(1);
        headers.put("Content-Type", "application/json");
        NetConfig netConfig = new NetConfig();
        // The request runs asynchronously with 10,000 ms connect and read timeouts, so this method
        // returns before the reply arrives through TokenCallback.
        netConfig.setAsynchronousRequest(true);
        netConfig.setConnectTimeout(10000);
        netConfig.setReadTimeout(10000);
        new NetClient(RequestUrls.getGetTokenServerUrl()).post(params, headers, netConfig, new TokenCallback(serviceManager, listener));
    }


    /**
     * @param authToken       获取的token
     * @param idCardNo        成功的身份证号（明文）
     * @param idCardName      成功的姓名（明文）
     * @param listener        验证结果回调
     */
    public void faceAliveMatch(String authToken,
                               String idCardNo,
                               String idCardName,
                               AliveDetectedListener listener) {
        AliveServiceManager serviceManager = AliveServiceManager.getInstance();
        Objects.requireNonNull(serviceManager);
        // The ID number and name pass through encodeParam, and only the encoded values are put
        // into the request body.
        String encodedIdCardNo = AliveApiImpl.getInstance().encodeParam(idCardNo);
        String encodedIdCardName = AliveApiImpl.getInstance().encodeParam(idCardName);
        HashMap<String, Object> params = new HashMap<>(4);
        // app_key is the app id given to AliveDetectorApplication.init, not the appKey used in
        // getToken, and it is null if init was never called.
        params.put("app_key", AliveDetectorApplication.getAppId());
        params.put("auth_token", authToken);
        params.put("id_card_no", encodedIdCardNo);
        params.put("id_card_name", encodedIdCardName);
        HashMap<String, Object> headers = new HashMap<>(1);
        headers.put("Content-Type", "application/json");
        NetConfig netConfig = new NetConfig();
        netConfig.setAsynchronousRequest(true);
        netConfig.setConnectTimeout(10000);
        netConfig.setReadTimeout(10000);
        // Uses the same asynchronous 10-second settings as getToken, but posts to the portrait
        // comparison URL and replies through FaceMatchCallback.
        new NetClient(RequestUrls.getGetPortraitComparisonUrl()).post(params, headers, netConfig, new FaceMatchCallback(serviceManager, listener));
    }



    /**
     * 开始检测人脸存活
     *
     * @param sdkConfiguration     配置实体类
     * @param aliveDetectedListener 人脸存活检测结果回调
     */
    public void start(SdkConfiguration sdkConfiguration, IAliveDetectedListener aliveDetectedListener) {
        Objects.requireNonNull(AliveApiImpl.getInstance());
        OnlineAliveDetector processor = OnlineAliveDetector.getInstance();
        Objects.requireNonNull(processor);
        // The config and listener are stored before the null check, so even a null configuration
        // replaces the previously stored one.
        UserConfigManager.getInstance().setAliveDetectedConfig(sdkConfiguration);
        UserConfigManager.getInstance().setAliveDetectedListener(aliveDetectedListener);
        String errorCode;
        String errorMsg;
        if (sdkConfiguration == null) {
            // 22222 covers both a null configuration and a missing activity. Both reach
            // notifyError at the end, while environment failures return early with their own
            // ResultEnum code.
            errorCode = String.valueOf(22222);
            errorMsg = "SdkConfiguration is null, please create SdkConfiguration object when call OnlineAliveDetectorApi.getInstance().start() method!";
        } else {
            // 检查运行环境
            Context context = AliveDetectorApplication.getContext();
            String appId = AliveDetectorApplication.getAppId();
            ResultEnum checkResult = null;
            // Checks stop at the first failure: context, app id, camera permission, storage
            // permission, then network. For example, with neither camera permission nor network,
            // only LACK_CAMERA_PERMISSION is reported.
            if (context == null) {
                checkResult = ResultEnum.CONTEXT_IS_NULL;
            } else if (TextUtils.isEmpty(appId)) {
                checkResult = ResultEnum.APP_ID_IS_NULL;
            } else if (!PermissionUtils.checkPermission(context, "android.permission.CAMERA")) {
                checkResult = ResultEnum.LACK_CAMERA_PERMISSION;
            } else if (!PermissionUtils.checkPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                checkResult = ResultEnum.LACK_STORAGE_PERMISSION;
            } else if (!NetworkUtils.isNetWorkAvailable(context)) {
                checkResult = ResultEnum.NETWORK_EXCEPTION;
            }
            if (checkResult != null) {
                DeviceUtils.notifyError(String.valueOf(checkResult.getErrorCode()), checkResult.getErrorMsg());
                return;
            }
            // getActivityWeakReference must return a non-null reference, since it is dereferenced
            // directly. Only the activity it points to may have been cleared.
            WeakReference<Activity> activityWeakReference = sdkConfiguration.getActivityWeakReference();
            if (activityWeakReference.get() != null) {
                // Sampling is reset and the detector is set as the camera callback before the
                // front camera opens, so frames from the new session reach the detector.
                FrameSampler.reset();
                Camera1Api.getInstance().setCamera1Callback(processor);
                Camera1Api.getInstance().openFrontFacing(activityWeakReference.get());
                IAliveDetectedListener detectedListener = UserConfigManager.getInstance().getAliveDetectedListener();
                if (detectedListener != null) {
                    // onReady is posted through MainHandler rather than called directly on the
                    // current thread.
                    MainHandler.post(() -> detectedListener.onReady());
                }
                // The scheduler starts only after the camera and ready callback are set up.
                // Returning here skips the final notifyError.
                DetectScheduler.getInstance().start();
                return;
            }
            errorCode = String.valueOf(22222);
            errorMsg = "Activity is null!";
        }
        DeviceUtils.notifyError(errorCode, errorMsg);
    }

    /**
     * 重新检测
     *
     * @param authToken authToken
     */
    public void tryAgain(String authToken) {
        Objects.requireNonNull(AliveApiImpl.getInstance());
        // Sampler and AliveState are cleared before the camera reconnects and the scheduler is
        // stopped and restarted, so a new attempt starts from empty state.
        FrameSampler.reset();
        AliveState.reset();
        Camera1Api.getInstance().reconnect();
        Camera1Api.getInstance().startPreview();
        DetectScheduler.getInstance().stop();
        DetectScheduler.getInstance().start();
        try {
            // The token is written only into a configuration that start stored earlier. Any
            // exception is printed and otherwise ignored.
            SdkConfiguration aliveDetectedConfig = UserConfigManager.getInstance().getAliveDetectedConfig();
            if (aliveDetectedConfig != null) {
                aliveDetectedConfig.setAuthToken(authToken);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置视频录制监听器
     *
     * @param videoRecordListener 视频录制监听器
     */
    public void setIVideoRecordListener(IVideoRecordListener videoRecordListener) {
        Objects.requireNonNull(AliveApiImpl.getInstance());
        // Kept in UserConfigManager next to the detection config and listener.
        UserConfigManager.getInstance().setIVideoRecordListener(videoRecordListener);
    }

}
