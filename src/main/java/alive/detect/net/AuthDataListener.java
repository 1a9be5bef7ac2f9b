/*
 * Turns the outcome of a network request into one call on an AliveDetectedListener. A transport
 * failure becomes fail with the numeric code as text. A JSON envelope whose code passes
 * Status.isSuccess becomes success with the data object serialized back to a string. Any other
 * code becomes fail(code, message), and any parse error becomes fail with
 * RESPONSE_DATA_PARSE_ERROR. Each listener call goes through MainHandler.post instead of being
 * made on the calling thread, and with a null listener only the logging happens.
 */
package alive.detect.net;

import com.obvavo.sdk.android.alive.api.AliveDetectedListener;
import com.obvavo.sdk.android.alive.constants.ResultEnum;
import com.obvavo.sdk.android.alive.constants.Status;
import com.obvavo.sdk.android.base.async.MainHandler;
import com.obvavo.sdk.android.base.net.NetListener;
import com.obvavo.sdk.android.base.tools.LogTool;

import app.util.TextHelper;

import org.json.JSONObject;

public class AuthDataListener implements NetListener {
    public final AliveDetectedListener listener;

    public AuthDataListener(SdkManagerHolder sdkManager, AliveDetectedListener aliveDetectedCallback) {
        this.listener = aliveDetectedCallback;
    }

    @Override
    public void onFailure(int errorCode, String call) {
        LogTool.e("AliveDetectedApi<--->",TextHelper.concatTwoStrings("onFailure():call=", call));
        if (listener != null) {
            MainHandler.post(new AuthFailTask(listener, errorCode, call));
        }
    }

    @Override
    public void onSuccess(String json) {
        LogTool.d("AliveDetectedApi<--->", TextHelper.concatTwoStrings("getRandomVerifyCode() -> json: ", json));
        try {
            final JSONObject jsonObject = new JSONObject(json);
            // optString yields an empty string when code or message is absent, so a response
            // without a code reaches Status.isSuccess as the empty string instead of throwing.
            final String code = jsonObject.optString("code");
            final String message = jsonObject.optString("message");
            if (Status.isSuccess(code)) {
                // getJSONObject throws if data is missing or is not an object, and that lands in
                // the catch below as a parse error even though the code reported success.
                final JSONObject data = jsonObject.getJSONObject("data");
                if (listener != null) {
                    MainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.success(data.toString());
                        }
                    });
                }
            } else {
                if (listener != null) {
                    MainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.fail(code, message);
                        }
                    });
                }
            }
        } catch (Exception e) {
            LogTool.e("AliveDetectedApi<--->", TextHelper.stringToBuilder("getRandomActions() -> Exception: ").append(e.toString()).toString());
            final int errorCode = ResultEnum.RESPONSE_DATA_PARSE_ERROR.getErrorCode();
            final String errorMsg = ResultEnum.RESPONSE_DATA_PARSE_ERROR.getErrorMsg();
            if (listener != null) {
                MainHandler.post(new ParseErrorTask(listener, errorCode, errorMsg));
            }
        }
    }
}
