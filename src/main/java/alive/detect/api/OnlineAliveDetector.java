/*
 * Drives the liveness flow from camera frames to video upload, steered by the AliveState flags.
 * previewCallback sends frames to image checking until a face passes, then to the recorder while
 * recording. A passing face triggers a random-actions request, whose callback receives a
 * VideoRecordStarter. recordTime advances the current action every actionSecond seconds.
 * finishWithResult hands the finished file to a registered IVideoRecordListener or to
 * VideoEncodeCommand, and onSuccess encrypts the encoded video and passes it to
 * VideoDetector.uploadVideo.
 */
package alive.detect.api;

import android.text.TextUtils;
import android.util.Base64;

import com.obvavo.sdk.android.alive.AliveDetectorApplication;
import com.obvavo.sdk.android.alive.camera.Camera1Callback;
import com.obvavo.sdk.android.alive.constants.RequestUrls;
import com.obvavo.sdk.android.alive.constants.ResultEnum;
import com.obvavo.sdk.android.alive.interfaces.IAliveDetectedListener;
import com.obvavo.sdk.android.alive.interfaces.IVideoRecordListener;
import com.obvavo.sdk.android.alive.interfaces.IVideoUploadListener;
import com.obvavo.sdk.android.alive.interfaces.MediaRecorderView;
import com.obvavo.sdk.android.alive.manager.UserConfigManager;
import com.obvavo.sdk.android.alive.present.IRecorderPresent;
import com.obvavo.sdk.android.alive.utils.IdentifierUtils;
import com.obvavo.sdk.android.alive.utils.MapUtils;
import com.obvavo.sdk.android.base.async.AsyncPool;
import com.obvavo.sdk.android.base.async.MainHandler;
import com.obvavo.sdk.android.base.net.NetClient;
import com.obvavo.sdk.android.base.net.NetConfig;
import com.obvavo.sdk.android.base.tools.LogTool;
import com.obvavo.sdk.android.base.utils.DataProcessUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

import alive.detect.data.ResultInfo;
import alive.detect.marker.AliveMarker;
import alive.detect.state.AliveState;
import app.device.info.DeviceUtils;
import app.util.TextHelper;

/**
 * 描述   : 在线视频检测接口类
 */
public class OnlineAliveDetector implements Camera1Callback, MediaRecorderView, IVideoUploadListener {
    /**
     * Created lazily by getInstance with double-checked locking; volatile so other threads see the
     * published instance.
     */
    public static volatile OnlineAliveDetector instance;
    /**
     * Set by VideoRecordStarter on the first recording and reused afterwards; previewCallback
     * feeds it frames and onSuccess asks it to delete the recorded file.
     */
    public IRecorderPresent recorder;

    public OnlineAliveDetector() {
    }

    public static OnlineAliveDetector getInstance() {
        if (instance == null) {
            synchronized (OnlineAliveDetector.class) {
                if (instance == null) {
                    instance = new OnlineAliveDetector();
                }
            }
        }

        return instance;
    }

    @Override
    public void previewCallback(int length, byte[] data) {
        if (FaceDetector.instance == null) {
            synchronized (FaceDetector.class) {
                if (FaceDetector.instance == null) {
                    FaceDetector.instance = new FaceDetector();
                }
            }
        }
        FaceDetector detectModel = FaceDetector.instance;
        // A fresh marker is built for every frame, but it only runs when parseResponse reports a
        // pass.
        AliveMarker callback = new AliveMarker() {
            public void onPicDetectSuccess() {
                if (RandomActions.instance == null) {
                    synchronized (RandomActions.class) {
                        if (RandomActions.instance == null) {
                            RandomActions.instance = new RandomActions();
                        }
                    }
                }
                RandomActions actionsModel = RandomActions.instance;
                VideoRecordStarter recordStarter = new VideoRecordStarter(OnlineAliveDetector.this);
                ResultInfo aliveDetectorBean = UserConfigManager.getInstance().getAliveDetectorBean();
                // The bean's limit, label and count become security_level, auth_token and
                // actions_count in the request.
                int securityLevel = aliveDetectorBean.limit;
                String authToken = aliveDetectorBean.label;
                int actionsCount = aliveDetectorBean.count;
                // 动作数为4时随机选取1~3个动作
                int count = actionsCount == 4 ? new Random().nextInt(3) % 3 + 1 : actionsCount;
                Map<String, Object> params = MapUtils.newHashMapWithExpectedSize(3);
                params.put("app_key", AliveDetectorApplication.getAppId());
                params.put("auth_token", authToken);
                params.put("platform_type", 2);
                params.put("actions_count", String.valueOf(count));
                params.put("security_level", securityLevel);
                HashMap<String, Object> headers = new HashMap<>(1);
                headers.put("Content-Type", "application/json");
                NetConfig netCfg = new NetConfig();
                // This request is marked asynchronous, unlike the image upload, and uses the same
                // 10-second timeouts.
                netCfg.setAsynchronousRequest(true);
                netCfg.setConnectTimeout(10000);
                netCfg.setReadTimeout(10000);
                new NetClient(RequestUrls.getRandomCodeUrl()).post(params, headers, netCfg, new RandomActionCallback(actionsModel, recordStarter));
            }
        };

        LogTool.d("FaceDetectApiModel<--->", TextHelper.stringToBuilder("alivePicDetectSuccess: ").append(AliveState.alivePicDetectSuccess.get()).append(",alivePicDetecting: ").append(AliveState.alivePicDetecting.get()).append(",aliveVideoRecording: ").append(AliveState.aliveVideoRecording.get()).toString());

        // Recording takes priority: frames go to the encoder and no image check starts; if no
        // recorder exists yet, the frame is dropped.
        if (AliveState.aliveVideoRecording.get()) {
            IRecorderPresent recorderPresent = this.recorder;
            if (recorderPresent != null) {
                recorderPresent.encoderH264(length, data);
                return;
            }
        } else if (!AliveState.alivePicDetectSuccess.get() && !AliveState.alivePicDetecting.get()) {
            AliveState.alivePicDetecting.set(true);
            AsyncPool.newThreadCommand(new ImageDetectCommand(detectModel, "onlineImageAliveDetectRequest", data, callback));
        }
    }


    @Override
    public void recordTime(int recordTime) {
        LogTool.d("OnlineAliveDetectedApiModel<--->", String.format(Locale.CHINA, "已录制：%d秒", Integer.valueOf(recordTime)));
        int actionSecond = UserConfigManager.getInstance().getAliveDetectedConfig().getActionSecond();
        // With actionSecond 3, recordTime 3, 6 and 9 each advance aliveActionIndex by one and post
        // the new index; second 0 is skipped.
        if (recordTime != 0 && recordTime % actionSecond == 0) {
            int actionSize = AliveState.aliveActionIndex.get();
            actionSize += 1;
            AliveState.aliveActionIndex.set(actionSize);
            int currentAction = AliveState.aliveActionIndex.get();

            IAliveDetectedListener listener = UserConfigManager.getInstance().getAliveDetectedListener();
            if (listener != null) {
                MainHandler.post(() -> listener.onActionChanged(currentAction));
            }
        }
    }

    @Override
    public void finishWithResult(String filePath) {
        // Both flags are cleared first, so frames stop going to the encoder and startRecording may
        // run again.
        AliveState.aliveVideoDetecting.set(false);
        AliveState.aliveVideoRecording.set(false);
        IVideoRecordListener listener = UserConfigManager.getInstance().getIVideoRecordListener();
        if (listener != null) {
            // A registered IVideoRecordListener takes over the file and gets this object as its
            // IVideoUploadListener; the built-in encoding is then skipped.
            listener.onComplete(filePath, this);
            return;
        }

        VideoDetector detectModel = VideoDetector.getInstance();
        DetectorHolder callback = new DetectorHolder(this);
        // An empty path is reported as VIDEO_PARSE_ERROR instead of being encoded.
        if (TextUtils.isEmpty(filePath)) {
            DeviceUtils.notifyError(String.valueOf(ResultEnum.VIDEO_PARSE_ERROR.getErrorCode()), ResultEnum.VIDEO_PARSE_ERROR.getErrorMsg());
        } else {
            AsyncPool.newThreadCommand(new VideoEncodeCommand(detectModel, "onlineVideoAliveDetectToBase64", filePath, callback));
        }
    }

    /**
     * Deletes the recorded file, then AES-encrypts the received string's bytes with a key and IV
     * cut from a fresh uuid, like FaceDetector.uploadBitmap but without gzip. Sends the Base64
     * result with the uuid under randoms.
     */
    @Override
    public void onSuccess(String base64String) {
        LogTool.d("OnlineAliveDetectedApiModel<--->", TextHelper.concatTwoStrings("onSuccess() -> url: ", base64String));
        if (this.recorder != null) {
            this.recorder.deleteFileOnSuccess();
        }

        String uuid = IdentifierUtils.getUUID();
        String key = uuid.substring(0, 16);
        String iV = uuid.substring(16);

        byte[] data = base64String.getBytes();
        byte[] zip = DataProcessUtils.aesEncrypt(data, key, iV);
        String base64Str = Base64.encodeToString(zip, Base64.DEFAULT);

        HashMap params = TextHelper.mapOfPairs("base64", base64Str, "randoms", uuid);
        JSONObject json = new JSONObject(params);
        VideoDetector.getInstance().uploadVideo("URL", json.toString());
    }

    @Override
    public void onFailed(int code, String info) {
        // Upload failures are forwarded as errors with the code and text they arrive with.
        DeviceUtils.notifyError(String.valueOf(code), info);
    }
}
