package app.helper;

import app.net.callback.ResultCallback;
import app.net.core.AppUtils;

/** Copies the share title with the share link to the clipboard, then tells the callback (if any). */
public final class SaveStringCallback implements ResultCallback<String> {
    public final String msg;
    public final ResultCallback<Boolean> callback;

    public SaveStringCallback(String msg, ResultCallback<Boolean> callback) {
        this.msg = msg;
        this.callback = callback;
    }

    @Override
    public void onResult(String url) {
        AppUtils.copyToClipboard(AppUtils.getAppContext(), (msg == null ? "" : msg) + url);
        if (callback != null) {
            callback.onResult(true);
        }
    }
}
