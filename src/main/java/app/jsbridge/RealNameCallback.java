/*
 * Listener for the real-name flow started by SeniorRealNameTask. Each outcome first finishes
 * whatever activity AppUtils.getTopActivity returns, then posts JS_MSG_REAL_NAME_SUCCESS, _FAIL or
 * _CANCEL. Failure and cancel carry the error string as the payload; success carries none.
 */
package app.jsbridge;

import app.helper.KeyValue;
import app.net.core.AppUtils;
import app.util.TextHelper;

import auth.callback.RealNameListener;

import org.greenrobot.eventbus.EventBus;

public class RealNameCallback implements RealNameListener {
    public RealNameCallback(JsBridge bridge) {
    }

    @Override
    public void onSuccess() {
        AppUtils.getTopActivity().finish();
        TextHelper.postEvent("JS_MSG_REAL_NAME_SUCCESS", null, EventBus.getDefault());
    }

    @Override
    public void onFailure(String error) {
        AppUtils.getTopActivity().finish();
        EventBus.getDefault().post(new KeyValue("JS_MSG_REAL_NAME_FAIL", error));
    }

    @Override
    public void onCancel(String error) {
        AppUtils.getTopActivity().finish();
        EventBus.getDefault().post(new KeyValue("JS_MSG_REAL_NAME_CANCEL", error));
    }
}
