package app.helper;

import app.net.core.AppUtils;
import app.oaid.ApiConfig;

/**
 * 应用设置（保存在 AppUtils 的 SharedPreferences 中）：服务器地址、H5 地址、隐私协议、大厅筛选
 */
public class PrefUtils {
    public static final String SP_HOST = "SP_HOST";
    public static final String SP_H5_HOST = "SP_H5_HOST";
    public static final String SP_RESERVE_HOST = "SP_RESERVE_HOST";
    /** 启动时是否还需弹出隐私协议（同意后置为 false） */
    public static final String SP_PRIVACY_DIALOG = "SP_PRIVACY_DIALOG";
    /** ProhibitAccountDialog 同意禁令后写入 */
    public static final String SP_AGREE_BAN_SELL_ACCOUNT = "SP_AGREE_BAN_SELL_ACCOUNT";
    public static final String SP_HALL_DEVICE_TYPE = "SP_HALL_DEVICE_TYPE";
    public static final String SP_FILTER_DONE_TASK = "SP_FILTER_DONE_TASK";

    /**
     * Values come back as Object and each getter casts them. A key must always be stored with the
     * type its getter casts to, or reading it throws ClassCastException.
     */
    static Object get(String key, Object defValue) {
        return AppUtils.getSharedPreference(AppUtils.getAppContext(), key, defValue);
    }

    static void put(String key, Object value) {
        AppUtils.putSharedPreference(AppUtils.getAppContext(), key, value);
    }

    /** 接口服务器地址，未设置时为启动时解析到的地址 */
    public static String getHost() {
        // The default is read on every call, so an unset host follows whatever ApiConfig's base
        // URL is at that moment.
        return (String) get(SP_HOST, ApiConfig.INSTANCE.getBaseUrl());
    }

    public static void setHost(String host) {
        put(SP_HOST, host);
    }

    /** 备用服务（reserve_service）地址，未设置时为调用方给出的地址 */
    public static String getReserveHost(String defaultHost) {
        return (String) get(SP_RESERVE_HOST, defaultHost);
    }

    public static void setReserveHost(String host) {
        put(SP_RESERVE_HOST, host);
    }

    public static String getH5Host() {
        return (String) get(SP_H5_HOST, "");
    }

    public static void setH5Host(String host) {
        put(SP_H5_HOST, host);
    }

    public static boolean isPrivacyDialogNeeded() {
        // Defaults to true, so the privacy dialog shows on every start until
        // setPrivacyDialogNeeded(false) has been stored.
        return (Boolean) get(SP_PRIVACY_DIALOG, Boolean.TRUE);
    }

    public static void setPrivacyDialogNeeded(boolean value) {
        put(SP_PRIVACY_DIALOG, value);
    }

    public static boolean isBanSellAccountAgreed() {
        return (Boolean) get(SP_AGREE_BAN_SELL_ACCOUNT, Boolean.FALSE);
    }

    /** 大厅设备筛选：0 全部，1 安卓，2 苹果 */
    public static int getHallDeviceType() {
        // Stored as an int; the values are 0 for all, 1 for Android and 2 for Apple, as above.
        return (Integer) get(SP_HALL_DEVICE_TYPE, 0);
    }

    public static void setHallDeviceType(int type) {
        put(SP_HALL_DEVICE_TYPE, type);
    }

    /** 屏蔽已做（设置页的长期开关） */
    public static boolean isGlobalTaskFiltered() {
        return (Boolean) get(SP_FILTER_DONE_TASK, Boolean.FALSE);
    }

    public static void setGlobalTaskFiltered(boolean filtered) {
        put(SP_FILTER_DONE_TASK, filtered);
    }

    /** 列表请求是否屏蔽已做 */
    public static boolean isTaskFiltered() {
        // List requests have no switch of their own; they always follow the setting-page switch.
        return isGlobalTaskFiltered();
    }

    /** 搜索是否屏蔽已做（同列表） */
    public static boolean getSearchFlag() {
        return isTaskFiltered();
    }

    /** 搜索的设备筛选（同大厅） */
    public static int getSearchOption() {
        return getHallDeviceType();
    }
}
