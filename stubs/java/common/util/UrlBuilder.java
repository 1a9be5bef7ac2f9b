// Stand-in for the face-verification SDK's entry point (vendor SDK, not served; a real-name/sign-in service): face verification is not available on this device, so the caller hears that failure.
package common.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import app.certify.CertifyCallback;
import auth.callback.RealNameListener;

public class UrlBuilder {
    private static final String UNAVAILABLE = "本机不支持人脸认证";
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Starts face verification for this certify id; the outcome arrives on the main thread. */
    public static void startCertify(Activity activity, String certifyId, CertifyCallback callback) {
        mainHandler.post(() -> callback.onFailure(UNAVAILABLE));
    }

    /** Starts the web page's real-name face verification with this token; the outcome arrives on the main thread. */
    public static void startRealNameAuth(Activity activity, String token, RealNameListener listener) {
        mainHandler.post(() -> listener.onFailure(UNAVAILABLE));
    }
}
