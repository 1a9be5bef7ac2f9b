package sdk.init;

import android.content.Context;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import com.obvavo.sdk.android.base.utils.StringUtils;

import app.sim.carrier.SimUtils;

import java.lang.reflect.Method;
import java.util.List;

/** What SimUtils last found out about the SIM slots (kept 5 seconds), and the lookups it uses. */
public class SimInfoHolder {
    public volatile static SimInfoHolder instance;
    public static long lastQueryTime;
    public SimSlotState slotState;

    /** The default data SIM's slot and subscription, and each slot's ICCID, sim id and operator (MCC+MNC). */
    public static class SimSlotState {
        public int simSlotIndex = -1;
        public int subscriptionId = -1;
        public int slot0SimId = -1;
        public int slot1SimId = -1;
        public String iccIdSlot0;
        public String iccIdSlot1;
        public String operatorSlot0;
        public String operatorSlot1;
    }

    public static SimInfoHolder getInstance() {
        if (instance == null) {
            synchronized (SimInfoHolder.class) {
                if (instance == null) {
                    instance = new SimInfoHolder();
                }
            }
        }
        return instance;
    }

    public Object invokeHiddenMethod(Object target, String name, Class<?>[] parameterTypes, Object[] args) throws Exception {
        Method method = target.getClass().getMethod(name, parameterTypes);
        method.setAccessible(true);
        return method.invoke(target, args);
    }

    /** Android 5.1+: the active subscriptions give each slot's ICCID and operator. */
    public void readSimInfoApi22(Context context) {
        List<SubscriptionInfo> infos = SubscriptionManager.from(context).getActiveSubscriptionInfoList();
        if (infos == null) return;
        for (SubscriptionInfo info : infos) {
            int slot = info.getSimSlotIndex();
            String operator = String.format("%03d%02d", info.getMcc(), info.getMnc());
            if (slotState.simSlotIndex == -1 && info.getSubscriptionId() == slotState.subscriptionId) {
                slotState.simSlotIndex = slot;
            }
            if (slot == 0) {
                slotState.slot0SimId = 0;
                slotState.iccIdSlot0 = info.getIccId();
                slotState.operatorSlot0 = operator;
            } else if (slot == 1) {
                slotState.slot1SimId = 1;
                slotState.iccIdSlot1 = info.getIccId();
                slotState.operatorSlot1 = operator;
            }
        }
    }

    /** Android 5.0: one SIM as the telephony manager sees it. */
    public void readSimInfoLegacy(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager == null) return;
        slotState.slot0SimId = 0;
        slotState.iccIdSlot0 = manager.getSimSerialNumber();
        slotState.operatorSlot0 = manager.getSimOperator();
        if (slotState.simSlotIndex == -1) slotState.simSlotIndex = 0;
    }

    public String getOperatorByCarrierName(String carrierName) {
        String name = carrierName.toUpperCase();
        if (name.contains("移动") || name.contains("CMCC") || name.contains("MOBILE")) return "46000";
        if (name.contains("联通") || name.contains("UNICOM")) return "46001";
        if (name.contains("电信") || name.contains("TELECOM") || name.contains("CTCC")) return "46003";
        return null;
    }

    /** China's ICCIDs start 8986 and a two-digit issuer code. */
    public String getOperatorByIccId(String iccId) {
        if (StringUtils.isEmpty(iccId) || iccId.length() < 6 || !iccId.startsWith("8986")) return null;
        switch (iccId.substring(4, 6)) {
            case "00": case "02": case "04": case "07": return "46000";
            case "01": case "06": case "09": return "46001";
            case "03": case "11": return "46003";
            default: return null;
        }
    }

    /** The default data SIM's slot (0 when unknown), looked up again when the last look is stale. */
    public int getSlotIndex(Context context) {
        if (slotState == null || System.currentTimeMillis() - lastQueryTime >= 5000L) {
            SimUtils.getOperatorType(context);
        }
        return slotState == null ? 0 : Math.max(slotState.simSlotIndex, 0);
    }
}
