package com.obvavo.sdk.android.alive.constants;

/** The liveness service's addresses, set by the app through AliveManager.setNetConfig. */
public class RequestUrls {
    private static String getTokenServerUrl;
    private static String getPortraitComparisonUrl;
    private static String baseUrl;

    public static void setNetConfig(String tokenServerUrl, String portraitComparisonUrl, String serviceBaseUrl) {
        getTokenServerUrl = tokenServerUrl;
        getPortraitComparisonUrl = portraitComparisonUrl;
        baseUrl = serviceBaseUrl;
    }

    public static String getGetTokenServerUrl() {
        return getTokenServerUrl;
    }

    public static String getGetPortraitComparisonUrl() {
        return getPortraitComparisonUrl;
    }

    public static String getRandomCodeUrl() {
        return baseUrl + "/getRandomCode";
    }

    public static String getOnlineAliveDetectUrl() {
        return baseUrl + "/onlineAliveDetect";
    }

    public static String getLiveDetectUrl() {
        return baseUrl + "/liveDetect";
    }
}
