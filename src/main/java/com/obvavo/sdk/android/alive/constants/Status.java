package com.obvavo.sdk.android.alive.constants;

/** The liveness service's answer codes (six digits, as the SDK's other services answer). */
public enum Status {
    SUCCESS("000000");

    private final String code;

    Status(String code) {
        this.code = code;
    }

    public static boolean isSuccess(String code) {
        return SUCCESS.code.equals(code);
    }
}
