package com.obvavo.sdk.android.base.net;

/**
 * 网络请求配置
 */
public class NetConfig {
    private int connectTimeout = 10000;
    private int readTimeout = 10000;
    private boolean asynchronousRequest;
    private boolean handleGzip;
    private boolean postParamsJson;
    private String uuid;

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public boolean isAsynchronousRequest() {
        return asynchronousRequest;
    }

    public void setAsynchronousRequest(boolean asynchronousRequest) {
        this.asynchronousRequest = asynchronousRequest;
    }

    public boolean isHandleGzip() {
        return handleGzip;
    }

    public boolean isPostParamsJson() {
        return postParamsJson;
    }

    public String getUuid() {
        return uuid;
    }
}
