/*
 * Base RequestCallback<String> whose start and result hooks do nothing and which turns every error
 * into a code and message for the abstract onFailure.
 */
package g.i.b.b.download;

import sdk.tasks.helper.core.util.HelperUtils;
import sdk.tasks.helper.lib.net.callback.RequestCallback;
import sdk.tasks.helper.lib.net.callback.RequestResult;

public abstract class DownloadCallbackAdapter implements RequestCallback<String> {

    @Override
    public void onStart() {
    }

    @Override
    public void onResult(RequestResult result) {
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // The isOnCallback flag is ignored, and both values are taken from the throwable through
        // HelperUtils.
        this.onFailure(HelperUtils.getErrorCode2(ex), HelperUtils.getErrorMessage(ex));
    }

    public abstract void onFailure(String code, String msg);
}
