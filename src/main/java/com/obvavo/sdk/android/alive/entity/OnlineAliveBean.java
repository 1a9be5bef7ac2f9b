package com.obvavo.sdk.android.alive.entity;

/** One action the liveness service asks for: its code and the prompt shown for it. */
public class OnlineAliveBean {
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
