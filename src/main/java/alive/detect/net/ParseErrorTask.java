/*
 * Holds a parse error's int code and text, and when run passes them to the listener's fail
 * callback, so the failure can be posted to any thread.
 */
package alive.detect.net;

import com.obvavo.sdk.android.alive.api.AliveDetectedListener;

public final class ParseErrorTask implements Runnable {
    public final AliveDetectedListener listener;

    public final int code;
    public final String msg;

    @Override
    public final void run() {
        // String.valueOf turns an int code such as -1 into the text "-1" before it reaches the
        // listener.
        listener.fail(String.valueOf(code), msg);
    }

    public ParseErrorTask(AliveDetectedListener listener, int code, String msg) {
        this.listener = listener;
        this.code = code;
        this.msg = msg;
    }
}
