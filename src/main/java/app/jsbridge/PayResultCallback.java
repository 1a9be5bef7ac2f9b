/*
 * Turns the result map from AppUtils.payWithAlipay into page events by matching substrings of the
 * map's toString(). A resultStatus=6001 entry shows a cancel toast and posts JS_MSG_PAY_CANCEL,
 * and a "msg":"Success" fragment posts JS_MSG_PAY_SUCCESS and shows a toast. Any other result
 * posts nothing.
 */
package app.jsbridge;

import app.helper.KeyValue;
import app.net.callback.ResultCallback;
import app.net.core.AppUtils;
import app.net.core.LogUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

public final class PayResultCallback implements ResultCallback {
    public static final PayResultCallback INSTANCE = new PayResultCallback();

    @Override
    public final void onResult(Object data) {
        Map resultMap = (Map) data;
        try {
            String result = resultMap.toString();
            // The cancel test comes first, so text containing both fragments counts as cancelled.
            if (result.contains("resultStatus=6001")) {
                AppUtils.showInfoToastCenter("已取消");
                EventBus.getDefault().post(new KeyValue("JS_MSG_PAY_CANCEL", null));
            } else if (result.contains("\"msg\":\"Success\"")) {
                EventBus.getDefault().post(new KeyValue("JS_MSG_PAY_SUCCESS", null));
                AppUtils.showDoneToastCenter("充值成功！");
            }
        } catch (Exception e) {
            LogUtils.logThrowable(LogUtils.tag, e);
        }
    }
}
