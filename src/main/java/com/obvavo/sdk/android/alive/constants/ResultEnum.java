package com.obvavo.sdk.android.alive.constants;

/** The errors the liveness SDK reports to its listener before or while detecting. */
public enum ResultEnum {
    CONTEXT_IS_NULL(11001, "Context is null, please call AliveDetectorApplication.init() first"),
    APP_ID_IS_NULL(11002, "appId is null"),
    LACK_CAMERA_PERMISSION(11003, "缺少相机权限"),
    LACK_STORAGE_PERMISSION(11004, "缺少存储权限"),
    NETWORK_EXCEPTION(11005, "网络异常，请检查网络后重试"),
    RESPONSE_DATA_PARSE_ERROR(11006, "数据解析异常"),
    VIDEO_PARSE_ERROR(11007, "视频解析异常");

    private final int errorCode;
    private final String errorMsg;

    ResultEnum(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
