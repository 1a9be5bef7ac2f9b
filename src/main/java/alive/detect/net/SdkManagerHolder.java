package alive.detect.net;

import com.obvavo.sdk.android.base.listener.BaseInterface;

/** Holds the module manager that the liveness module's start-up (AliveInitManager) is handed on to, when one is set. */
public class SdkManagerHolder {
    private static final SdkManagerHolder instance = new SdkManagerHolder();

    public BaseInterface sdkManager;

    public static SdkManagerHolder getInstance() {
        return instance;
    }
}
