/*
 * Passes init request outcomes unchanged to a BaseInitListener: the response body on success, and
 * the code and description on failure.
 */
package sdk.init;

import com.obvavo.sdk.android.base.listener.BaseInitListener;
import com.obvavo.sdk.android.base.net.NetListener;

/**
 * 初始化网络请求监听
 */
public class InitNetListener implements NetListener {

    public final BaseInitListener listener;

    public InitNetListener(UpdateManager updateManager, BaseInitListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(final String content) {
        // The listener is not checked for null, so a null listener throws here on the first
        // callback.
        listener.successed(content);
    }

    @Override
    public void onFailure(final int code, final String description) {
        listener.failed(code, description);
    }
}
