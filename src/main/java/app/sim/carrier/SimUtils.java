/*
 * Maps the device's default data SIM to a carrier category string, "1", "2", "3" or "0", and keeps
 * per-slot SIM details in the shared SimInfoHolder singleton. getOperatorType refreshes those
 * details at most once every 5 seconds. It resolves the default data subscription through a chain
 * of public and reflective SubscriptionManager lookups, lets the holder run its own readers, then
 * walks the telephony siminfo provider to fill ICCID, slot id and operator code for slots 0 and 1.
 * It then picks the operator of the slot that matches the default data slot, falls back to
 * TelephonyManager, and classifies the 5-digit code with three switch helpers. getSubId separately
 * turns the holder's slot index into a subscription id.
 */
package app.sim.carrier;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import com.obvavo.sdk.android.base.tools.LogTool;
import com.obvavo.sdk.android.base.utils.PermissionUtils;
import com.obvavo.sdk.android.base.utils.StringUtils;

import app.device.info.DeviceUtils;

import sdk.init.SimInfoHolder;
import sdk.init.SimInfoHolder.SimSlotState;

import java.lang.reflect.Method;

/**
 * 识别移动/联通/电信简单封装
 */
public class SimUtils {

    /**
     * Tag passed to every LogTool call in this class, so the debug and warning lines of
     * getOperatorType can be filtered together.
     */
    private static final String OPERATORTYPE_LOGTAG = "OPERATORTYPE_LOGTAG<--->";

    /**
     * 检测运营商
     *
     * @return 1 为移动 ；2为联通；3为电信
     */
    public static String getOperatorType(Context context) {
        // Left unassigned here; the slot selection below sets it on each of its three branches
        // before it is read.
        String simOperator;
        // Checked once and reused to gate the hidden-method lookup and the holder's readers; the
        // TelephonyManager fallback checks the permission again on its own.
        boolean hasPhoneStatePermission = PermissionUtils.checkPermission(context, Manifest.permission.READ_PHONE_STATE);
        SimInfoHolder instance = SimInfoHolder.getInstance();
        long now = System.currentTimeMillis();
        // lastQueryTime is static and shared by all callers. Within the window the refresh is
        // skipped and the slotState from the previous refresh is reused. It is only updated after
        // a refresh that found a SIM, so with no SIM every call tries again.
        if (now - SimInfoHolder.lastQueryTime >= 5000L) {//只有两次查询间隔大于5秒时，才会重新查询
            // A fresh SimSlotState discards the previous run's slots, ICCIDs and operators; the
            // lookups below rely on its fields still reading -1 or empty until filled.
            instance.slotState = new SimSlotState();
            if (hasSimCard(context)) {
                int androidVersion = Build.VERSION.SDK_INT;
                // The default data subscription is only looked up from API 24 up. On older
                // versions the holder's readers and the provider scan below still run, with the
                // slot index left at its fresh value.
                if (androidVersion >= Build.VERSION_CODES.N) {//返回默认的数据卡
                    if (androidVersion >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                        // The application context is used so the SubscriptionManager is bound to
                        // the application context rather than the caller's context.
                        SubscriptionManager subscriptionManager = SubscriptionManager.from(context.getApplicationContext());
                        if (subscriptionManager != null) {
                            // Each lookup runs only while the previous ones found no default data subscription
                            findDefaultDataSub:
                            {
                                if (hasPhoneStatePermission) {
                                    try {
                                        // First choice: the holder invokes the hidden
                                        // getDefaultDataSubscriptionInfo, which gives both slot
                                        // index and subscription id at once. A null result or any
                                        // exception falls through to the next lookup.
                                        Object info = instance.invokeHiddenMethod(subscriptionManager, "getDefaultDataSubscriptionInfo", null, null);
                                        if (info != null) {
                                            instance.slotState.simSlotIndex = ((SubscriptionInfo) info).getSimSlotIndex();
                                            instance.slotState.subscriptionId = ((SubscriptionInfo) info).getSubscriptionId();
                                            break findDefaultDataSub;
                                        }
                                    } catch (Exception e) {
                                        // ignored
                                    }
                                }
                                // Public static lookup, reached only when the hidden call gave no
                                // slot. It yields just the subscription id, so the slot index
                                // stays -1 and is resolved later from the siminfo rows.
                                if ((instance.slotState.simSlotIndex == -1) && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)) {
                                    try {
                                        instance.slotState.subscriptionId = SubscriptionManager.getDefaultDataSubscriptionId();
                                        break findDefaultDataSub;
                                    } catch (Exception e) {
                                        // ignored
                                    }
                                }
                                // The two reflective lookups run only when the public static call
                                // threw. getDefaultDataSubId is tried before
                                // getDefaultDataSubscriptionId, and the first that invokes without
                                // throwing sets the subscription id.
                                try {
                                    Method getDefaultDataSubId = subscriptionManager.getClass().getMethod("getDefaultDataSubId");
                                    if (getDefaultDataSubId != null) {
                                        instance.slotState.subscriptionId = (int) getDefaultDataSubId.invoke(subscriptionManager);
                                        break findDefaultDataSub;
                                    }
                                } catch (Exception e) {
                                    // ignored
                                }

                                try {
                                    Method getDefaultDataSubscriptionId = subscriptionManager.getClass().getMethod("getDefaultDataSubscriptionId");
                                    if (getDefaultDataSubscriptionId != null) {
                                        instance.slotState.subscriptionId = (int) getDefaultDataSubscriptionId.invoke(subscriptionManager);
                                    }
                                } catch (Exception e) {
                                    // ignored
                                }
                            }
                        }
                    } else {
                        instance.slotState.simSlotIndex = -1;
                    }
                }
                // On this manufacturer below Android Q, a subscription id of 0 or 1 is taken
                // directly as the slot index. The provider scan below also skips rewriting
                // subscriptionId from a row for this manufacturer.
                if ("HUAWEI".equalsIgnoreCase(Build.MANUFACTURER) && DeviceUtils.isBelowAndroidQ() && (instance.slotState.subscriptionId == 0 || instance.slotState.subscriptionId == 1)) {
                    instance.slotState.simSlotIndex = instance.slotState.subscriptionId;
                }
                // The holder's readers get the context only with READ_PHONE_STATE; the API 22
                // reader is chosen from 5.1 up and the legacy reader otherwise. Any exception is
                // swallowed so the provider scan still runs.
                try {
                    if (hasPhoneStatePermission) {
                        if (androidVersion >= Build.VERSION_CODES.LOLLIPOP_MR1) { //Android 5.1
                            instance.readSimInfoApi22(context);
                        } else {//5.0
                            instance.readSimInfoLegacy(context);
                        }
                    }
                } catch (Exception e) {
                    // ignored
                }
                Cursor cursor = null;
                try {
                    // The telephony siminfo table is queried for rows with sim_id >= 0, which
                    // skips rows not bound to a slot. A null cursor or any query failure leaves
                    // slotState as the earlier steps left it.
                    Uri uri = Uri.parse("content://telephony/siminfo");
                    ContentResolver mContentResolver = context.getContentResolver();
                    cursor = mContentResolver.query(uri, new String[]{
                            "_id", "icc_id", "sim_id", "mcc", "mnc", "carrier_name"
                    }, "sim_id>=?", new String[]{String.valueOf(0)}, null);
                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            String iccId = cursor.getString(cursor.getColumnIndex("icc_id"));
                            int simId = cursor.getInt(cursor.getColumnIndex("sim_id"));
                            int id = cursor.getInt(cursor.getColumnIndex("_id"));
                            String mcc = cursor.getString(cursor.getColumnIndex("mcc"));
                            String mnc = cursor.getString(cursor.getColumnIndex("mnc"));
                            String carrierName = cursor.getString(cursor.getColumnIndex("carrier_name"));

                            // Resolves the slot from the subscription id. For example, with
                            // subscriptionId 3 and a row with _id 3 and sim_id 1, simSlotIndex
                            // becomes 1.
                            if (instance.slotState.simSlotIndex == -1) {
                                if (instance.slotState.subscriptionId != -1 && instance.slotState.subscriptionId == id) {
                                    instance.slotState.simSlotIndex = simId;
                                }
                            }
                            // Once the slot is known, the matching row's _id becomes the
                            // subscription id, so a later row with the same sim_id overrides an
                            // earlier one.
                            if (instance.slotState.simSlotIndex == simId && !"HUAWEI".equalsIgnoreCase(Build.MANUFACTURER)) {
                                instance.slotState.subscriptionId = id;
                            }

                            // Only slots 0 and 1 are recorded; rows with other sim_id values only
                            // take part in the slot and subscription matching above. The ICCID is
                            // overwritten by each later row for the slot, while the slot id and
                            // operator are set once.
                            if (simId == 0)//插卡SIM0
                            {
                                instance.slotState.iccIdSlot0 = iccId;
                                if (instance.slotState.slot0SimId == -1) {
                                    instance.slotState.slot0SimId = simId;
                                }
                                // Operator sources are tried in order: the holder's carrier-name
                                // mapping, then its ICCID mapping, then the row's MCC and MNC.
                                // Each step runs only while the operator is still empty, so the
                                // first row and source that yield a value win.
                                if (StringUtils.isEmpty(instance.slotState.operatorSlot0) && !StringUtils.isEmpty(carrierName)) {
                                    String operator = instance.getOperatorByCarrierName(carrierName);
                                    if (!StringUtils.isEmpty(operator)) {
                                        instance.slotState.operatorSlot0 = operator;
                                    }
                                }
                                if (StringUtils.isEmpty(instance.slotState.operatorSlot0)) {
                                    String operator = instance.getOperatorByIccId(iccId);
                                    if (!StringUtils.isEmpty(operator)) {
                                        instance.slotState.operatorSlot0 = operator;
                                    }
                                }
                                // MCC plus MNC is padded to a 5-digit code. For example, mcc "460"
                                // with mnc "1" becomes "460" + "01" = "46001", which isLianTong
                                // accepts.
                                if (StringUtils.isEmpty(instance.slotState.operatorSlot0) && !StringUtils.isEmpty(mcc) && !StringUtils.isEmpty(mnc)) {
                                    if (mnc.length() == 1) {
                                        mnc = "0" + mnc;
                                    }
                                    instance.slotState.operatorSlot0 = mcc + mnc;
                                }
                            } else if (simId == 1)//插卡SIM1
                            {
                                // Same three-step operator resolution as slot 0, writing into the
                                // slot 1 fields.
                                instance.slotState.iccIdSlot1 = iccId;
                                if (instance.slotState.slot1SimId == -1) {
                                    instance.slotState.slot1SimId = simId;
                                }
                                if (StringUtils.isEmpty(instance.slotState.operatorSlot1) && !StringUtils.isEmpty(carrierName)) {
                                    String operator = instance.getOperatorByCarrierName(carrierName);
                                    if (!StringUtils.isEmpty(operator)) {
                                        instance.slotState.operatorSlot1 = operator;
                                    }
                                }
                                if (StringUtils.isEmpty(instance.slotState.operatorSlot1)) {
                                    String operator = instance.getOperatorByIccId(iccId);
                                    if (!StringUtils.isEmpty(operator)) {
                                        instance.slotState.operatorSlot1 = operator;
                                    }
                                }
                                if (StringUtils.isEmpty(instance.slotState.operatorSlot1) && !StringUtils.isEmpty(mcc) && !StringUtils.isEmpty(mnc)) {
                                    if (mnc.length() == 1) {
                                        mnc = "0" + mnc;
                                    }
                                    instance.slotState.operatorSlot1 = mcc + mnc;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // ignored
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                // The timestamp is taken after the provider scan, so the 5-second window counts
                // from the end of this refresh.
                SimInfoHolder.lastQueryTime = System.currentTimeMillis();
            }
        }
        // Reads the holder again rather than trusting the refreshed state, and substitutes an
        // empty state if none has been stored yet.
        SimSlotState state = SimInfoHolder.getInstance().slotState;
        if (state == null) {
            state = new SimSlotState();
        }
        int slot = state.simSlotIndex;
        int slot0 = state.slot0SimId;
        int slot1 = state.slot1SimId;
        // The operator comes from whichever slot's recorded sim id equals the default data slot.
        // For example, simSlotIndex 1 with slot0SimId 0 and slot1SimId 1 selects operatorSlot1.
        // Slot 0 is compared first, so when both are unset and the slot index is also -1, slot 0's
        // operator is taken.
        if (slot0 == slot) {
            simOperator = state.operatorSlot0;
        } else if (slot1 == slot) {
            simOperator = state.operatorSlot1;
        } else {
            simOperator = "";
        }
        // Fallback when no slot operator was found. It needs a SIM to be present again and is not
        // limited by the 5-second window.
        if (StringUtils.isEmpty(simOperator)) {
            if (hasSimCard(context)) {
                try {
                    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    if (telephonyManager != null) {
                        /**
                         * 通过getSimOperator() 是可以不许要READ_PHONE_STATE权限获取运营商的
                         */
                        simOperator = telephonyManager.getSimOperator();
                        // If the SIM operator is empty and READ_PHONE_STATE is granted, below
                        // Android Q the first five characters of the subscriber ID are used
                        // instead. That prefix is its 3-digit country code and 2-digit network
                        // code; IDs shorter than 5 characters are ignored.
                        if (StringUtils.isEmpty(simOperator) && PermissionUtils.checkPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                            if (DeviceUtils.isBelowAndroidQ()) {
                                String subscriberId = telephonyManager.getSubscriberId();
                                if (!StringUtils.isEmpty(subscriberId) && subscriberId.length() >= 5) {
                                    simOperator = subscriberId.substring(0, 5);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Failures of the fallback are logged as warnings but do not change the
                    // result, which then classifies as "0".
                    LogTool.w(OPERATORTYPE_LOGTAG, "getOperatorType Exception-----", e);
                }
            }
        }
        LogTool.d(OPERATORTYPE_LOGTAG, "simOperator==", simOperator);
        // Classification is ordered: group 1 is checked first, then 2, then 3. Any other code,
        // including null or empty, gives "0".
        return isYiDong(simOperator) ? "1" : isLianTong(simOperator) ? "2" : isDianXin(simOperator) ? "3" : "0";
    }

    /**
     * 判断是否是移动运营商
     */
    private static boolean isYiDong(String simOperator) {
        // A null code returns false before the switch, since switching on a null String throws.
        // The grouped cases fall through to a single return true.
        if (simOperator != null) {
            switch (simOperator) {
                case "46000":
                    //中国移动
                case "46002":
                    //中国移动
                case "46007":
                    //中国移动
                case "46004":
                    //中国移动
                    return true;
            }
        }
        return false;
    }

    /**
     * 判断是否是联通运营商
     */
    private static boolean isLianTong(String simOperator) {
        // Same null guard and fall-through grouping as isYiDong, for the codes that map to "2".
        if (simOperator != null) {
            switch (simOperator) {
                case "46001":
                    //中国联通
                case "46006":
                    //中国联通
                case "46009":
                    //中国联通
                    return true;
            }
        }
        return false;
    }

    /**
     * 判断是否是电信运营商
     */
    private static boolean isDianXin(String simOperator) {
        // Same null guard and fall-through grouping, for the codes that map to "3".
        if (simOperator != null) {
            switch (simOperator) {
                case "46003":
                    //中国电信
                case "46005":
                    //中国电信
                case "46011":
                    //中国电信
                    return true;
            }
        }
        return false;
    }


    /**
     * 获取subId(SubscriptionInfo Id)
     *
     * @return the subId
     */
    public static int getSubId(Context context) {
        // The slot index comes from the holder and also serves as the return value when the
        // reflective lookup fails.
        final int slot = SimInfoHolder.getInstance().getSlotIndex(context);
        try {
            Class<?> mSubscriptionManager = Class.forName("android.telephony.SubscriptionManager");

            // Calls the hidden static getSubId(int) through reflection. The result is an array of
            // subscription ids for that slot, and only the first element is used.
            Method getD = mSubscriptionManager.getDeclaredMethod("getSubId", new Class[]{int.class});
            Object result = getD.invoke(null, new Object[]{slot});
            if (result != null) {
                // On API 21 the hidden method returns long[], later versions return int[], so the
                // cast follows the SDK level. An empty array throws, and that exception is caught,
                // so the slot is returned.
                return (Build.VERSION.SDK_INT == 21) ? (int) (((long[]) result)[0]) : (int) (((int[]) result)[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached on a null result or any reflection failure, so callers get the slot index itself
        // rather than an error value.
        return slot;
    }

    /**
     * Reports a SIM as present unless telephony explicitly says it is absent. A null context, a
     * missing telephony service or any other SIM state, such as locked or unknown, all count as
     * present.
     */
    public static boolean hasSimCard(Context context) {
        TelephonyManager telephonyManager = null;
        boolean hasSimCard = true;
        if (context != null) {
            telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                int simState = telephonyManager.getSimState();
                // Only SIM_STATE_ABSENT turns the result false; getOperatorType uses this both to
                // gate the refresh and to gate the TelephonyManager fallback.
                if (TelephonyManager.SIM_STATE_ABSENT == simState) {
                    hasSimCard = false;
                }
            }
        }
        return hasSimCard;
    }

}
