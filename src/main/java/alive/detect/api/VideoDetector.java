/*
 * Sends a recorded liveness-check video to the remote detection endpoint and turns the server's
 * reply into listener callbacks and user-facing notices. `uploadVideo` stops the camera preview,
 * reads the base64 video and the `randoms` value from a JSON string, and adds the stored auth
 * token and session id. It then posts everything asynchronously through `NetClient`. Both network
 * callbacks first post `onDetectComplete` to the main handler, then report either a pass with the
 * response data or an error code with a localized message.
 */
package alive.detect.api;

import android.content.Context;

import com.obvavo.sdk.android.alive.AliveDetectorApplication;
import com.obvavo.sdk.android.alive.camera.Camera1Api;
import com.obvavo.sdk.android.alive.constants.RequestUrls;
import com.obvavo.sdk.android.alive.constants.ResultEnum;
import com.obvavo.sdk.android.alive.constants.Status;
import com.obvavo.sdk.android.alive.entity.SdkConfiguration;
import com.obvavo.sdk.android.alive.interfaces.IAliveDetectedListener;
import com.obvavo.sdk.android.alive.manager.UserConfigManager;
import com.yjhb.android.feibang.R;
import com.obvavo.sdk.android.alive.utils.MapUtils;
import com.obvavo.sdk.android.base.async.MainHandler;
import com.obvavo.sdk.android.base.net.NetClient;
import com.obvavo.sdk.android.base.net.NetConfig;
import com.obvavo.sdk.android.base.net.NetListener;
import com.obvavo.sdk.android.base.tools.LogTool;
import com.obvavo.sdk.android.base.tools.SpTool;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.device.info.DeviceUtils;
import app.util.TextHelper;

public class VideoDetector {

    /**
     * Volatile so the double-checked locking in `getInstance` never hands another thread a partly
     * constructed object.
     */
    public volatile static VideoDetector instance;

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static VideoDetector getInstance() {
        if (instance == null) {
            synchronized (VideoDetector.class) {
                if (instance == null) {
                    instance = new VideoDetector();
                }
            }
        }
        return instance;
    }


    /**
     * The `videoPath` argument is parsed as JSON text, not opened as a file; its `base64` and
     * `randoms` fields supply the request body and headers.
     */
    public void uploadVideo(String videoType, String videoPath) {
        //上传视频
        DeviceUtils.notifyStateTip("检测中...");
        // Preview is stopped before the upload, so the camera is idle while the result is pending.
        Camera1Api.getInstance().stopPreview();
        final IAliveDetectedListener listener = UserConfigManager.getInstance().getAliveDetectedListener();
        if (listener != null) {
            // Listener calls are posted to the main handler rather than run on the caller's
            // thread.
            MainHandler.post(() -> listener.onStartDetect());
        }
        String base64Video = "";
        String randoms = "";
        // Only the `JSONObject` constructor can throw here, since `optString` does not. On a parse
        // failure both values stay empty, and the request is still sent.
        try {
            JSONObject object = new JSONObject(videoPath);
            base64Video = object.optString("base64");
            randoms = object.optString("randoms");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        SdkConfiguration configuration = UserConfigManager.getInstance().getAliveDetectedConfig();
        // A missing configuration yields an empty token instead of a null-pointer failure.
        final String authToken =configuration != null ? configuration.getAuthToken():"";
        // If no session id was stored earlier, an empty string is sent.
        final String session_id = SpTool.getString(AliveDetectorApplication.getContext(), "alive_detected_session_id", "");
        // Sized for the six entries put below.
        Map<String, Object> params = MapUtils.newHashMapWithExpectedSize(6);
        params.put("app_key", AliveDetectorApplication.getAppId());
        params.put("auth_token", authToken);
        params.put("platform_type", 2);
        params.put("video_type", videoType);
        params.put("session_id", session_id);
        params.put("video", base64Video);
        //_s_session_id: 活体检测"随机动作"网络请求响应的会话ID
        NetConfig config = new NetConfig();
        config.setAsynchronousRequest(true);
        config.setConnectTimeout(30000);
        config.setReadTimeout(30000);
        // `randoms` is reassigned after its declaration, so a final copy is needed before it can
        // be captured in the request.
        final String ff = randoms;
        NetClient client = new NetClient(RequestUrls.getLiveDetectUrl());
        // The header map is built from the `randoms` value, while the video and identifiers go in
        // the body.
        client.post(params, MapUtils.getHeaderMap(ff), config, new NetListener() {
            @Override
            public void onFailure(int code, String call) {
                LogTool.e("VideoDetectApiModel<--->", TextHelper.concatTwoStrings("onFailure():call=", call));
                // The listener is looked up again when the callback fires, so whichever listener
                // is registered at that moment is notified.
                IAliveDetectedListener detectedListener = UserConfigManager.getInstance().getAliveDetectedListener();
                if (detectedListener != null) {
                    MainHandler.post(() -> detectedListener.onDetectComplete());
                }
                // Any transport failure is reported as one generic network exception, whatever
                // `code` the client passed.
                DeviceUtils.notifyError(String.valueOf(ResultEnum.NETWORK_EXCEPTION.getErrorCode()),
                        ResultEnum.NETWORK_EXCEPTION.getErrorMsg());
            }

            @Override
            public void onSuccess(String json) {
                LogTool.d("VideoDetectApiModel<--->", TextHelper.concatTwoStrings("uploadVideoBase64() -> json: ", json));
                IAliveDetectedListener detectedListener = UserConfigManager.getInstance().getAliveDetectedListener();
                if (detectedListener != null) {
                    // `onDetectComplete` fires before the response is parsed, so it is sent even
                    // when the reply later fails to parse.
                    MainHandler.post(() -> detectedListener.onDetectComplete());
                }
                DeviceUtils.notifyStateTip("检测完成");
                try {
                    JSONObject object = new JSONObject(json);
                    String code = object.optString("code");
                    String message = object.optString("message");
                    // Only a success status reaches `onPassed`; every other code goes through the
                    // switch below and produces exactly one error notice.
                    if (Status.isSuccess(code)) {
                        String data = object.optString("data");
                        IAliveDetectedListener listener = UserConfigManager.getInstance().getAliveDetectedListener();
                        if (listener != null) {
                            MainHandler.post(() -> listener.onPassed(data));
                        }
                    } else {
                        Context context = AliveDetectorApplication.getContext();
                        // Five server codes map to specific messages. For example, `216507` shows
                        // the multiple-faces string, while an unlisted code such as `999999` falls
                        // to the default network-error message.
                        switch (code) {
                            case "000318": {
                                DeviceUtils.notifyError(code, context.getString(R.string.jm_alive_no_money));
                            }
                            break;
                            case "216434": {
                                DeviceUtils.notifyError(code, context.getString(R.string.jm_alive_not_match));
                            }
                            break;
                            case "216507": {
                                DeviceUtils.notifyError(code, context.getString(R.string.jm_alive_multiple_faces));
                            }
                            break;
                            case "216501": {
                                DeviceUtils.notifyError(code, context.getString(R.string.jm_alive_not_face));
                            }
                            break;
                            case "216908": {
                                DeviceUtils.notifyError(code, context.getString(R.string.jm_alive_face_blur));
                            }
                            break;
                            default: {
                                DeviceUtils.notifyError(code, context.getString(R.string.jm_alive_network_error));
                            }
                            break;
                        }
                    }
                } catch (Exception e) {
                    LogTool.e("VideoDetectApiModel<--->", TextHelper.stringToBuilder("Exception: ").append(e.toString()).toString());
                    DeviceUtils.notifyError(String.valueOf(ResultEnum.RESPONSE_DATA_PARSE_ERROR.getErrorCode()),
                            ResultEnum.RESPONSE_DATA_PARSE_ERROR.getErrorMsg());
                }
            }
        });
    }

}
