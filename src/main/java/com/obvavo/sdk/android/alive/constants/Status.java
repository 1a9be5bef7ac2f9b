package com.obvavo.sdk.android.alive.constants;

/** The liveness service's answer codes. */
public enum Status {
    SUCCESS("200");

    private final String code;

    Status(String code) {
        this.code = code;
    }

    public static boolean isSuccess(String code) {
        return SUCCESS.code.equals(code);
    }
}
