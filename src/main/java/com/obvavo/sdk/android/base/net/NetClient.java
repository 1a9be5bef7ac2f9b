package com.obvavo.sdk.android.base.net;

import java.util.Map;

import app.network.http.HttpMethod;
import app.network.http.HttpRequester;

/**
 * 网络请求入口：按配置同步或异步发起 POST
 */
public class NetClient {
    public final HttpRequester requester;

    public NetClient(String url) {
        requester = new HttpRequester(url);
    }

    public void post(Map<String, Object> params, Map<String, Object> headers, NetConfig config, NetListener listener) {
        if (config != null && config.isAsynchronousRequest()) {
            requester.asynchronousExecution(HttpMethod.POST.name(), params, headers, config, listener);
        } else {
            requester.synchronousExecution(HttpMethod.POST.name(), params, headers, config, listener);
        }
    }
}
