/*
 * Singleton Function0 given to PayManager as the success handler in JsBridge.payDialog; invoking
 * it posts JS_MSG_PAY_SUCCESS with no payload and returns null.
 */
package app.jsbridge;

import app.util.TextHelper;

import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.EventBus;

public final class PaySuccessCallback implements Function0 {
    public static final PaySuccessCallback INSTANCE = new PaySuccessCallback();

    @Override
    public final Object invoke() {
        TextHelper.postEvent("JS_MSG_PAY_SUCCESS", null, EventBus.getDefault());
        return null;
    }
}
