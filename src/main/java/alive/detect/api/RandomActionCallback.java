/*
 * Handles the server's reply to the random-action request. On success it saves the returned
 * session id and turns the action codes into prompts through RandomActions. It then tells the
 * registered listener, on the main thread, which action index is current, and asks the
 * VideoRecordStarter to record for that many actions. A network failure, a non-success code or a
 * parse exception each clear the shared DetectState.detecting flag and report an error through
 * DeviceUtils.notifyError.
 */
package alive.detect.api;

import com.obvavo.sdk.android.alive.AliveDetectorApplication;
import com.obvavo.sdk.android.alive.constants.ResultEnum;
import com.obvavo.sdk.android.alive.constants.Status;
import com.obvavo.sdk.android.alive.interfaces.IAliveDetectedListener;
import com.obvavo.sdk.android.alive.manager.UserConfigManager;
import com.obvavo.sdk.android.base.async.MainHandler;
import com.obvavo.sdk.android.base.net.NetListener;
import com.obvavo.sdk.android.base.tools.LogTool;
import com.obvavo.sdk.android.base.tools.SpTool;

import org.json.JSONArray;
import org.json.JSONObject;

import app.alive.detect.core.model.state.DetectState;
import app.device.info.DeviceUtils;
import app.util.TextHelper;

public class RandomActionCallback implements NetListener {
    /**
     * May be null; the reply is then still parsed and announced, but no recording starts.
     */
    public final VideoRecordStarter callback;
    /**
     * Filled in by parseActions before its count is read for startRecording, so those two steps
     * must stay in this order.
     */
    public final RandomActions actions;

    public RandomActionCallback(RandomActions actions, VideoRecordStarter callback) {
        this.actions = actions;
        this.callback = callback;
    }

    @Override
    public void onFailure(int code, String call) {
        // Clearing detecting lets the TimeoutDetector tick end the session, since it fires only
        // when no detection is in progress.
        DetectState.detecting.set(false);
        LogTool.e("RandomActionApiModel<--->", TextHelper.concatTwoStrings("onFailure():call=", call));
        DeviceUtils.notifyError(String.valueOf(ResultEnum.NETWORK_EXCEPTION.getErrorCode()),
                ResultEnum.NETWORK_EXCEPTION.getErrorMsg());
    }

    @Override
    public void onSuccess(String json) {

        LogTool.d("RandomActionApiModel<--->", TextHelper.concatTwoStrings("getRandomVerifyCode() -> json: ", json));
        try {
            JSONObject object = new JSONObject(json);

            String code = object.optString("code");
            String message = object.optString("message");
            if (Status.isSuccess(code)) {
                // getJSONObject throws when "data" is missing, so that case is reported as a parse
                // error rather than as a success.
                JSONObject data = object.getJSONObject("data");
                String sessionId = data.optString("session_id");
                SpTool.putString(AliveDetectorApplication.getContext(), "alive_detected_session_id", sessionId);
                JSONArray actionsJson = data.optJSONArray("actions");
                RandomActions.parseActions(actions, actionsJson);
                // Read after parsing and captured in the lambda, so the listener gets the index as
                // it was here, not when the posted runnable runs.
                int index = DetectState.actionIndex.get();
                IAliveDetectedListener listener = UserConfigManager.getInstance().getAliveDetectedListener();
                if (listener != null) {
                    MainHandler.post(() -> listener.onActionChanged(index));
                }
                if (callback != null) {
                    // When the reply has no actions array, parseActions leaves count unchanged, so
                    // this passes whatever count already held (0 on a fresh object).
                    callback.startRecording(actions.count);
                }
            } else {
                DetectState.detecting.set(false);
                DeviceUtils.notifyError(code, message);
            }
        } catch (Exception e) {
            LogTool.e("RandomActionApiModel<--->", TextHelper.stringToBuilder("getRandomActions() -> Exception: ").append(e.toString()).toString());
            DetectState.detecting.set(false);
            DeviceUtils.notifyError(String.valueOf(ResultEnum.RESPONSE_DATA_PARSE_ERROR.getErrorCode()),
                    ResultEnum.RESPONSE_DATA_PARSE_ERROR.getErrorMsg());
        }

    }
}
