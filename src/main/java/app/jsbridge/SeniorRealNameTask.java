/*
 * Runnable posted by JsBridge.startSeniorRealName after the SDK setup there. It reads the host's
 * activity when it runs, not when it is created, and hands it with the token string and a new
 * RealNameCallback to UrlBuilder.startRealNameAuth.
 */
package app.jsbridge;

import com.zx.core.code.activity.BaseActivity;

import common.util.UrlBuilder;

public final class SeniorRealNameTask implements Runnable {
    public final JsBridge host;
    public final String token;

    public SeniorRealNameTask(JsBridge host, String token) {
        this.host = host;
        this.token = token;
    }

    @Override
    public final void run() {
        JsBridge host = this.host;
        String token = this.token;
        BaseActivity<?> activity = host.activity;
        RealNameCallback callback = new RealNameCallback(host);
        UrlBuilder.startRealNameAuth(activity, token, callback);
    }
}
