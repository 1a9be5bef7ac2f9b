/*
 * Gathers device and network facts: a cached device id hashed from hardware and SIM identifiers,
 * the local IP, mobile and Wi-Fi signal strength kept in the shared SignalMonitor singleton, the
 * OAID, and nearby Wi-Fi networks. setSignalStrengthsChangeListener stores the context and
 * telephony manager in SignalMonitor, starts its handler thread and registers its phone state
 * listener. getMobileDbm and getWifiDbm read the context stored there, so that call should come
 * first. Most methods swallow exceptions and return a fallback value.
 */
package com.obvavo.sdk.android.base.utils;

import android.Manifest;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.HandlerThread;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import com.obvavo.sdk.android.base.tools.LogTool;
import com.obvavo.sdk.android.base.tools.SpTool;

import app.device.info.DeviceUtils;
import lib.sdk.android.base.support.helper.SignalHandler;
import lib.sdk.android.base.support.helper.SignalMonitor;
import app.sim.carrier.SimUtils;
import device.identifier.IdentifierManager;
import sdk.init.SimInfoHolder;
import wifi.model.WifiBean;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * <pre>
 * desc   : CommonUtils
 * </pre>
 */
public class CommonUtils {

    /**
     * 获取设备标识did（计算后缓存）
     */
    public static String getDid(Context context) {
        // The id is computed once and saved in shared preferences under "reportDid". Later calls
        // return the saved value, so changed inputs never alter it until preferences are cleared.
        String o = SpTool.getString(context, "reportDid", "");
        if (StringUtils.isNotEmpty(o)) {
            return o;
        }
        StringBuilder toMd5Str = new StringBuilder();
        try {
            // Reads the IMEI for the SIM slot chosen by SimInfoHolder.
            toMd5Str.append(DeviceUtils.getImei(context, SimInfoHolder.getInstance().getSlotIndex(context)));
        } catch (Exception e) {
            e.printStackTrace();
            // Appending a null String adds the text "null", so a failed IMEI read still
            // contributes four fixed characters.
            toMd5Str.append((String) null);
        }
        String imsi = "";
        try {
            // subid 双卡双待获取
            int subId = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? SubscriptionManager.getDefaultDataSubscriptionId() : SimUtils.getSubId(context);

            // The subscriber id is read through reflection with an explicit subscription id, so
            // the chosen data SIM is used on dual-SIM devices.
            TelephonyManager mTelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            Class<?> telephonyService = mTelephonyMgr.getClass();// 获取TelephonyManager的类

            Method getSubIdBack;
            // On SDK 21 the method is looked up with a long parameter, and otherwise with an int.
            // A failed lookup is caught below and leaves imsi empty.
            if (Build.VERSION.SDK_INT == 21) { // SDK 21 特殊处理
                getSubIdBack = telephonyService.getMethod("getSubscriberId", long.class);
            } else {
                getSubIdBack = telephonyService.getMethod("getSubscriberId", int.class);
            }

            if (PermissionUtils.checkPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                // Runs only with READ_PHONE_STATE; without it imsi stays empty.
                Object ob_phone = getSubIdBack.invoke(mTelephonyMgr, subId);
                if (null != ob_phone) {
                    imsi = ob_phone.toString();
                }
            }
        } catch (Exception e) {
            LogTool.w("getmi Exception", e);
        }
        toMd5Str.append(imsi);
        try {
            if (PermissionUtils.checkPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // "1" is the fallback for a missing serial, an empty serial, a missing permission
                // or an exception, so this part always adds at least one character.
                String tmpSim = "1";
                if (tm != null && tm.getSimSerialNumber() != null) {
                    tmpSim = tm.getSimSerialNumber();
                }
                if (!StringUtils.isEmpty(tmpSim)) {
                    toMd5Str.append(tmpSim);
                } else {
                    toMd5Str.append("1");
                }
            } else {
                toMd5Str.append("1");
            }
        } catch (Exception e) {
            e.printStackTrace();
            toMd5Str.append("1");
        }

        // The MAC source depends on the API level. Below M it comes from WifiInfo and is
        // uppercased. From M up to N it comes from getWlanMac, and from N on from getMacAddress.
        String strMac = null;
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                if (context == null) {
                    // "02:00:00:00:00:00" is the fixed placeholder used whenever no address can be
                    // read.
                    strMac = "02:00:00:00:00:00";
                } else {
                    WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    if (wifi == null) {
                        strMac = "02:00:00:00:00:00";
                    } else {
                        WifiInfo info = null;
                        try {
                            info = wifi.getConnectionInfo();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (null != info) {
                            // If info is null, strMac stays null and is appended as "null".
                            strMac = info.getMacAddress();
                            if (!StringUtils.isEmpty(strMac)) {
                                strMac = strMac.toUpperCase(Locale.ENGLISH);
                            }
                        }
                    }
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                strMac = DeviceUtils.getWlanMac();
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                strMac = "02:00:00:00:00:00";
            } else {
                strMac = DeviceUtils.getMacAddress();
            }
        } catch (Exception e) {
            strMac = "02:00:00:00:00:00";
        }
        // The hashed input is IMEI + IMSI + SIM serial + MAC. For example, failed IMEI and phone
        // reads give "null" + "" + "1" + "02:00:00:00:00:00".
        toMd5Str.append(strMac);
        // The input is never empty, so md5 always returns 32 lowercase hex characters here.
        o = DataProcessUtils.md5(toMd5Str.toString());
        SpTool.putString(context, "reportDid", o);
        return o;
    }

    /**
     * 获取本机ip
     */
    public static String getIP(Context context) {
        String ip = "";
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                // Uses the Wi-Fi address when Wi-Fi is on, otherwise a local interface address.
                // The result is empty if there is no WifiManager or any call fails.
                if (wifiManager.isWifiEnabled()) {
                    ip = DeviceUtils.getWifiIp(wifiManager);
                } else {
                    ip = DeviceUtils.getLocalIp();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ip;
    }

    /**
     * 获取移动网络dbm
     */
    public static int getMobileDbm() {
        SignalMonitor monitor = SignalMonitor.getInstance();
        int mobileDbm;
        try {
            int networkType = DeviceUtils.getNetworkType(monitor.context);
            // 网络类型为 1、3 时才有移动网络信号值
            if (networkType != 1 && networkType != 3) {
                // This overwrites the shared field, so later readers also see -1. -1000 is
                // reserved for an exception.
                monitor.mobileDbm = -1;
            }
            // The value is whatever the monitor last stored; this method does not refresh it.
            mobileDbm = monitor.mobileDbm;
        } catch (Exception e) {
            e.printStackTrace();
            LogTool.w("EXCEPTION_LOGTAG<--->", "getItedbm Exception_e=", e);
            mobileDbm = -1000;
        }
        return mobileDbm;
    }

    /**
     * 获取网络状态
     */
    public static String getNetWork() {
        // Returns the shared field as stored, without refreshing it.
        return SignalMonitor.getInstance().netWork;
    }

    /**
     * 获取 唯一 oaid
     */
    public static String getOaid(Context context) {
        IdentifierManager identifierManager = IdentifierManager.getInstance();
        String oid = null;
        try {
            oid = identifierManager.getOaid(context);
            if (StringUtils.isNotEmpty(oid)) {
                // The first two characters of the OAID are dropped. If the value is shorter,
                // substring throws and oid keeps the unmodified value. A failure before that
                // returns null.
                oid = oid.substring(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogTool.v("INFO_LOGTAG<--->", "o", oid);
        return oid;
    }

    /**
     * 获取 Wifi dbm
     */
    public static int getWifiDbm() {
        SignalMonitor monitor = SignalMonitor.getInstance();
        int wifiDbm;
        try {
            int networkType = DeviceUtils.getNetworkType(monitor.context);
            if (networkType != 2 && networkType != 3) {
                monitor.wifiDbm = -1;
            } else {
                // A fresh Wi-Fi reading is taken only for types 2 and 3 and stored in the shared
                // field.
                monitor.wifiDbm = monitor.readWifiDbm();
            }
            wifiDbm = monitor.wifiDbm;
        } catch (Exception e) {
            e.printStackTrace();
            wifiDbm = -1000;
        }
        return wifiDbm;
    }

    /**
     * 获取附近wifi列表
     */
    public static String getWifiList(Context context) {
        List<WifiBean> listWifiBean = new ArrayList<>();
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            List<ScanResult> scanResultList = wifiManager.getScanResults();
            // Networks are first deduplicated by SSID through DeviceUtils.
            List<ScanResult> afterRemoveDuplicateScanResultList = DeviceUtils.removeDuplicateSsids(scanResultList);
            if (!afterRemoveDuplicateScanResultList.isEmpty()) {
                for (int i = 0; i < afterRemoveDuplicateScanResultList.size(); i++) {
                    WifiBean wifiBean = new WifiBean();
                    wifiBean.wifiName = (afterRemoveDuplicateScanResultList.get(i).SSID);
                    wifiBean.capabilities = (afterRemoveDuplicateScanResultList.get(i).capabilities);
                    wifiBean.level = (afterRemoveDuplicateScanResultList.get(i).level);
                    listWifiBean.add(wifiBean);
                }
            }
        } catch (Exception e) {
            // 出错时返回已收集的部分
        }
        // The result is List.toString, e.g. "[]" when nothing was found or an early failure
        // occurred.
        String wifiListStr = listWifiBean.toString();
        return wifiListStr;
    }

    /**
     * 监听信号强度变化
     */
    public static void setSignalStrengthsChangeListener(Context context) {
        SignalMonitor monitor = SignalMonitor.getInstance();
        // A null context does nothing and leaves the monitor untouched.
        if (context != null) {
            try {
                monitor.context = context;
                if (monitor.telephonyManager == null) {
                    monitor.telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                }
                HandlerThread handlerThread = monitor.handlerThread;
                // An existing thread is reused and started only if it is not alive.
                if (handlerThread != null) {
                    if (!handlerThread.isAlive()) {
                        monitor.handlerThread.start();
                    }
                } else {
                    handlerThread = new HandlerThread("handlerThread");
                    monitor.handlerThread = handlerThread;
                    handlerThread.start();
                }
                // Each call creates a new SignalHandler bound to the handler thread's looper.
                // getLooper waits until the thread has started.
                monitor.signalHandler = new SignalHandler(monitor, monitor.handlerThread.getLooper());
                // 256 即 PhoneStateListener.LISTEN_SIGNAL_STRENGTHS
                monitor.telephonyManager.listen(monitor.phoneStateListener, 256);
            } catch (Exception e) {
                LogTool.w("EXCEPTION_LOGTAG<--->", "SignalStrengthsChange Exception_e=", e);
            }
        }
    }

    /**
     * 获取sign
     */
    public static String getSign(Map<String, Object> params, String secret) {
        // Delegates to DataProcessUtils.getSign.
        return DataProcessUtils.getSign(params, secret);
    }

    /**
     * 获取uuid
     */
    public static String getUUID() {
        return DeviceUtils.randomUuid();
    }
}
