/*
 * Result handler that JsBridge.startSeniorRealNameV2 passes to RealNameAuthManager.start. Its four
 * arguments are copied into one JSONObject under resultType, faceAuthType, authToken and msg, and
 * posted as a single JS_MSG_REAL_NAME_V2 event, so each result reaches listeners as one event.
 */
package app.jsbridge;

import com.alibaba.fastjson.JSONObject;

import app.helper.KeyValue;

import kotlin.jvm.functions.Function4;

import org.greenrobot.eventbus.EventBus;

public final class RealNameV2Callback implements Function4 {
    public static final RealNameV2Callback INSTANCE = new RealNameV2Callback();

    @Override
    public final Object invoke(Object result, Object type, Object token, Object msg) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("resultType", result);
        jsonObject.put("faceAuthType", type);
        jsonObject.put("authToken", token);
        jsonObject.put("msg", msg);
        EventBus.getDefault().post(new KeyValue("JS_MSG_REAL_NAME_V2", jsonObject));
        return null;
    }
}
