package common.util;

import android.app.Activity;

import com.obvavo.sdk.android.alive.api.AliveManager;
import com.obvavo.sdk.android.alive.ui.api.AliveDetectedResultListener;
import com.obvavo.sdk.android.alive.ui.api.AliveUiEngine;
import com.obvavo.sdk.android.alive.ui.api.AliveUiManager;

import app.certify.CertifyCallback;
import app.helper.PrefUtils;
import auth.callback.RealNameListener;

/**
 * Starts the face liveness check of a real-name verification (the alive UI, AliveUiManager, initialised by the caller)
 * with the token the server handed out, and reports its outcome to the caller's callback.
 */
public class UrlBuilder {

    /** Starts face verification for this certify id (the server's liveness token). */
    public static void startCertify(Activity activity, String certifyId, CertifyCallback callback) {
        String vendor = PrefUtils.getHost() + "alive";
        AliveManager.getInstance().setNetConfig(vendor + "/getToken", vendor + "/faceAliveMatch", vendor);
        AliveUiEngine engine = AliveUiEngine.getInstance();
        AliveUiManager.getInstance().startActivity(activity, certifyId, engine.getDistance(), engine.isHasResultPage(), new ResultListener(callback));
    }

    /** Starts the web page's real-name face verification with this token. */
    public static void startRealNameAuth(Activity activity, String token, RealNameListener listener) {
        startCertify(activity, token, listener);
    }

    /** Hands the liveness check's outcome on to the verification's callback. */
    static final class ResultListener implements AliveDetectedResultListener {
        private final CertifyCallback callback;

        ResultListener(CertifyCallback callback) {
            this.callback = callback;
        }

        @Override
        public void success(double score) {
            callback.onSuccess();
        }

        @Override
        public void cancel(String message) {
            callback.onCancel(message);
        }

        @Override
        public void fail(String message) {
            callback.onFailure(message);
        }
    }
}
