/*
 * Checks single preview frames against the online face detection service and turns each reply into
 * a user-facing tip. uploadBitmap compresses, encrypts and encodes a frame, then posts it; a
 * DetectNetListener writes the outcome into the caller's KVPair. ImageDetectCommand then passes a
 * 200 body to parseResponse. parseResponse judges the first face's box, angles, light, blur and
 * occlusion. On a pass it sets AliveState.alivePicDetectSuccess, stops the timeout and fires
 * AliveMarker.onPicDetectSuccess, which leads to recording. Listener callbacks are posted to the
 * main thread through MainHandler.
 */
package alive.detect.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.util.Base64;

import com.obvavo.sdk.android.alive.AliveDetectorApplication;
import com.obvavo.sdk.android.alive.camera.Camera1Api;
import com.obvavo.sdk.android.alive.camera.CameraHelper;
import com.obvavo.sdk.android.alive.constants.RequestUrls;
import com.obvavo.sdk.android.alive.constants.ResultEnum;
import com.obvavo.sdk.android.alive.constants.Status;
import com.obvavo.sdk.android.alive.entity.SdkConfiguration;
import com.obvavo.sdk.android.alive.interfaces.IAliveDetectedListener;
import com.obvavo.sdk.android.alive.manager.UserConfigManager;
import com.yjhb.android.feibang.R;
import com.obvavo.sdk.android.alive.utils.IdentifierUtils;
import com.obvavo.sdk.android.alive.utils.MapUtils;
import com.obvavo.sdk.android.base.async.MainHandler;
import com.obvavo.sdk.android.base.net.NetClient;
import com.obvavo.sdk.android.base.net.NetConfig;
import com.obvavo.sdk.android.base.tools.KVPair;
import com.obvavo.sdk.android.base.tools.LogTool;
import com.obvavo.sdk.android.base.utils.DataProcessUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import alive.detect.marker.AliveMarker;
import alive.detect.state.AliveState;
import app.device.info.DeviceUtils;
import app.util.TextHelper;

/**
 * 描述   : 在线有人脸活体检测
 */
public class FaceDetector {
    /**
     * Created lazily with double-checked locking in OnlineAliveDetector.previewCallback; volatile
     * so other threads see the published reference fully constructed.
     */
    public static volatile FaceDetector instance;

    /**
     * Returns the tip for one response. Early returns never post a false face state; only the
     * fall-through path at the end restores the start tip and posts onFaceStateChanged(false).
     */
    public static String parseResponse(FaceDetector detectModel, String jsonString, AliveMarker callback) {
        String tip = "";
        Context context = AliveDetectorApplication.getContext();
        SdkConfiguration config = UserConfigManager.getInstance().getAliveDetectedConfig();
        String defaultTip = context.getString(R.string.jm_alive_tip_start);
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            String key = jsonObject.optString("code");
            // getString throws when message is absent, so such a reply ends in the catch block
            // with the parse-failure tip.
            tip = jsonObject.getString("message");
            if (!Status.isSuccess(key)) {

                // Any failure code except 222202 is reported as an error and its message is
                // returned as the tip; 222202 skips the report and falls through to the start tip
                // below.
                if (!"222202".equals(key)) {
                    DeviceUtils.notifyError(jsonObject.optString("code"), tip);
                    return tip;
                }
            } else {
                JSONArray faceList = jsonObject.getJSONObject("data").getJSONArray("face_list");
                // Only the first face is judged; an empty face_list makes getJSONObject throw a
                // JSONException, which the catch below handles.
                JSONObject face = faceList.getJSONObject(0);
                JSONObject quality = face.getJSONObject("quality");
                double completeness = quality.getDouble("completeness");
                double illumination = quality.getDouble("illumination");
                double blur = quality.getDouble("blur");
                JSONObject occluUlation = quality.getJSONObject("occlusion");
                // optDouble yields NaN for a missing region, and every comparison with NaN is
                // false, so an absent region never triggers the occlusion tip.
                double rightEye = occluUlation.optDouble("right_eye");
                double leftEye = occluUlation.optDouble("left_eye");
                double nose = occluUlation.optDouble("nose");
                double mouth = occluUlation.optDouble("mouth");
                double leftCheek = occluUlation.optDouble("left_cheek");
                double chinContour = occluUlation.optDouble("chin_contour");
                double rightCheek = occluUlation.optDouble("right_cheek");
                JSONObject location = face.getJSONObject("location");
                double width = location.getDouble("width");
                double height = location.getDouble("height");
                double top = location.getDouble("top");
                double left = location.getDouble("left");
                JSONObject angle = face.getJSONObject("angle");
                double yaw = angle.getDouble("yaw");
                double pitch = angle.getDouble("pitch");
                double roll = angle.getDouble("roll");
                Camera.Size previewSize = Camera1Api.getInstance().getPreviewSize();
                boolean inPreviewRect = detectModel.isInPreviewRect(width, height, top, left, previewSize);
                LogTool.d("FaceDetectApiModel<--->", "previewSize -> width: " + previewSize.width + ",height: " + previewSize.height + ",top: " + top + ",left: " + left + ",inFaceRect: " + inPreviewRect);
                // With completeness 0, a box at least a fifth of the preview in both sides gets
                // the reposition tip; on a 640x480 preview that means width ≥ 128 and height ≥ 96.
                // A smaller box falls through to the start tip.
                if (completeness == 0) {
                    if (!(width < (previewSize.width / 5f) || height < (previewSize.height / 5f))) {
                        tip = context.getString(R.string.jm_alive_tip_face);
                        return tip;
                    }
                } else if (!inPreviewRect) {
                    tip = context.getString(R.string.jm_alive_tip_face);
                    return tip;
                } else {
                    //通知人脸状态已改变
                    IAliveDetectedListener listener = UserConfigManager.getInstance().getAliveDetectedListener();
                    if (listener != null) {
                        MainHandler.post(() -> listener.onFaceStateChanged(true));
                    }

                    // The face is too far only when both sides are below 1/distance of the
                    // preview; with distance 4 on 640x480, a 150x130 box passes because 130 ≥ 120.
                    if (width < previewSize.width / config.getDistance() && height < previewSize.height / config.getDistance()) {
                        //面部靠近
                        tip = context.getString(R.string.jm_alive_tip_distance);
                        return tip;
                    }
                    // A pose beyond 20 degrees on any axis skips the remaining checks and falls
                    // through to the start tip.
                    if (!(Math.abs(yaw) > 20 || Math.abs(pitch) > 20 || Math.abs(roll) > 20)) {
                        // Light, blur and occlusion are tested in this order, so only the first
                        // failing check's tip is shown.
                        if (illumination <= 40) {
                            //脸部光照不足
                            tip = context.getString(R.string.jm_alive_tip_illumination);
                            return tip;
                        }
                        if (blur >= 0.7) {
                            //请保持手机稳定
                            tip = context.getString(R.string.jm_alive_tip_blur);
                            return tip;
                        }
                        if (leftEye > 0.6 || rightEye > 0.6 || nose > 0.7 || mouth > 0.7 || leftCheek > 0.5
                                || rightCheek > 0.5 || chinContour > 0.5) {
                            //脸部遮挡
                            tip = context.getString(R.string.jm_alive_tip_occlusion);
                            return tip;
                        }
                        tip = context.getString(R.string.jm_alive_tip_ok);
                        // Once this flag is set, OnlineAliveDetector.previewCallback launches no
                        // further image checks.
                        AliveState.alivePicDetectSuccess.set(true);
                        TimeoutDetector.getInstance().stop();

                        //通知人脸图片检测完成
                        IAliveDetectedListener detectedListener = UserConfigManager.getInstance().getAliveDetectedListener();
                        if (detectedListener != null) {
                            MainHandler.post(() -> detectedListener.onFaceReady());
                        }

                        if (callback != null) {
                            callback.onPicDetectSuccess();//获取随机动作并开始录制视频
                        }
                        return tip;
                    }
                }
            }
            //未检测到符合要求的人脸，恢复初始提示
            tip = defaultTip;
            IAliveDetectedListener listener = UserConfigManager.getInstance().getAliveDetectedListener();
            if (listener != null) {
                MainHandler.post(() -> listener.onFaceStateChanged(false));
            }
        } catch (JSONException e) {
            LogTool.e("FaceDetectApiModel<--->", TextHelper.stringToBuilder("Exception: ").append(e.toString()).toString());
            // A JSON error at any step ends here with the parse-failure tip and a
            // RESPONSE_DATA_PARSE_ERROR report; the face-state listener is not called.
            tip = context.getString(R.string.jm_alive_tip_parse_fail);
            DeviceUtils.notifyError(String.valueOf(ResultEnum.RESPONSE_DATA_PARSE_ERROR.getErrorCode()), ResultEnum.RESPONSE_DATA_PARSE_ERROR.getErrorMsg());

        }
        return tip;
    }

    /**
     * Tests whether the face box lies inside the central region that leaves a 10% margin on each
     * side. The longer preview side is used as the height, matching the portrait frame from the
     * 270-degree rotation in ImageDetectCommand. For 640x480 the region is x 48..432 and y
     * 64..576. A box at left 100, top 100, 200 wide and 300 high has right 300 and bottom 400, so
     * it passes. A square preview always passes.
     */
    public final boolean isInPreviewRect(double width, double height, double top, double left, Camera.Size size) {
        int sizeWidth = size.width;
        int sizeHeight = size.height;
        if (sizeWidth == sizeHeight) {
            return true;
        } else {
            // 较短边作为横向，较长边作为纵向
            double previewHeight = sizeWidth;
            double previewWidth = sizeHeight;
            // Swaps when the sensor width is the shorter side, so previewHeight always ends up
            // holding the longer one.
            if (!(previewHeight > previewWidth)) {
                double temp = previewHeight;
                previewHeight = previewWidth;
                previewWidth = temp;
            }

            double innerLeft = previewWidth / 10.0D;
            double innerRight = previewWidth * 9.0D / 10.0D;
            double innerTop = previewHeight / 10.0D;
            double innerBottom = previewHeight * 9.0D / 10.0D;
            Object[] innerArgs = new Object[1];
            innerArgs[0] = "previewSize -> innerLeft: " + innerLeft + ",innerRight: " + innerRight + ",innerTop: " + innerTop +
                    ",innerBottom: " + innerBottom;
            LogTool.d("FaceDetectApiModel<--->", innerArgs);
            double right = width + left;
            double bottom = height + top;
            Object[] faceArgs = new Object[1];
            faceArgs[0] = "previewSize -> left: " + left + ",right: " + right + ",top: " + top + ",bottom: " + bottom;
            LogTool.d("FaceDetectApiModel<--->", faceArgs);
            return left >= innerLeft && right <= innerRight && top >= innerTop && bottom <= innerBottom;
        }
    }

    /**
     * Turns the bitmap into bytes, gzips them, AES-encrypts them with a key and IV cut from one
     * fresh uuid, and Base64-encodes the result. The same uuid is passed to MapUtils.getHeaderMap
     * for the request headers.
     */
    public static void uploadBitmap(FaceDetector detectModel, Bitmap bitmap, KVPair resultPair) {
        String uuid = IdentifierUtils.getUUID();
        // The first 16 characters become the key and the rest the IV, so the uuid needs at least
        // 16 characters.
        String key = uuid.substring(0, 16);
        String iV = uuid.substring(16);

        byte[] bytes = CameraHelper.bitmapToByteArray(bitmap);
        byte[] zip = DataProcessUtils.compressForGzip(bytes);
        byte[] aes = DataProcessUtils.aesEncrypt(zip, key, iV);
        String base64Str = Base64.encodeToString(aes, Base64.DEFAULT);
        // The single image entry requests the quality field, matching the quality object that
        // parseResponse reads under each face.
        HashMap map = TextHelper.mapOfPairs("image", base64Str, "image_type", "BASE64");
        map.put("face_field", "quality");

        ArrayList list = new ArrayList();
        list.add(map);

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("app_key", AliveDetectorApplication.getAppId());

        SdkConfiguration config = UserConfigManager.getInstance().getAliveDetectedConfig();
        // A missing configuration sends an empty auth_token instead of failing here.
        params.put("auth_token", config != null ? config.getAuthToken() : "");
        params.put("platform_type", 2);
        params.put("images", list);

        String url = RequestUrls.getOnlineAliveDetectUrl();
        NetClient netRequest = new NetClient(url);

        NetConfig netCfg = new NetConfig();
        netCfg.setConnectTimeout(10000);
        netCfg.setReadTimeout(10000);

        netRequest.post(params, MapUtils.getHeaderMap(uuid), netCfg, new DetectNetListener(detectModel, resultPair));
    }
}
