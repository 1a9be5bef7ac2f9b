// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk:alipaysdk-android), a billing service. There is no Alipay wallet
// here (the served SDK would go to Alipay's servers and wait on its web checkout), so a payment answers as Alipay does
// when it is left unpaid: resultStatus 6001. Only a test sets another answer (nextResult), e.g. Alipay's paid answer.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** The answer to the next payment, set by a test; used once. */
    public static Map<String, String> nextResult;
    public final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    public synchronized Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = nextResult;
        nextResult = null;
        if (result != null) return result;
        result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
