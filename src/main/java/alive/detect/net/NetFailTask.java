/*
 * Hands a network failure to an AliveDetectedListener as a Runnable, so the callback can be posted
 * to another thread with the values captured at construction.
 */
package alive.detect.net;

import com.obvavo.sdk.android.alive.api.AliveDetectedListener;

public final class NetFailTask implements Runnable {
    public final AliveDetectedListener listener;

    public final int code;
    public final String message;

    @Override
    public final void run() {
        // The int code is turned into its decimal text, so 404 reaches fail as "404".
        listener.fail(String.valueOf(code), message);
    }

    public NetFailTask(AliveDetectedListener listener, int code, String message) {
        this.listener = listener;
        this.code = code;
        this.message = message;
    }
}
