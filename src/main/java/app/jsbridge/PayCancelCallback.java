/*
 * Singleton Function0 given to PayManager as the cancel handler; when invoked it posts
 * JS_MSG_PAY_CANCEL with no payload.
 */
package app.jsbridge;

import app.util.TextHelper;

import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.EventBus;

public final class PayCancelCallback implements Function0 {
    public static final PayCancelCallback INSTANCE = new PayCancelCallback();

    @Override
    public final Object invoke() {
        TextHelper.postEvent("JS_MSG_PAY_CANCEL", null, EventBus.getDefault());
        return null;
    }
}
