package com.zx.core.code.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.yjhb.android.feibang.AppTestBase;
import com.yjhb.android.feibang.R;
import com.yjhb.android.feibang.wxapi.WXPayEntryActivity;
import com.zx.core.code.v2.activity.V2BindRealNameActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.net.core.AppUtils;
import app.resource.ids.ViewIds;
import backend.MoneyHandlers;

import java.util.HashMap;

/** Recharging the balance (RechargeActivity, reached by a page's intent:// link), paid by WeChat or left unpaid in Alipay; its history and gates. */
public class RechargeActivityTest extends AppTestBase {

    private RechargeActivity openRecharge(String money) throws Exception {
        page().toActivity("intent://com.zx.core.code.activity.RechargeActivity");
        RechargeActivity activity = startNext();
        ((EditText) activity.findViewById(R.id.money_et)).setText(money);
        return activity;
    }

    /** A click, then the main looper runs (ButterKnife's click listeners take one click per looper turn). */
    private static void click(android.view.View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aWeChatRechargeReachesTheBalanceOncePaidAndShowsInTheHistory() throws Exception {
        JSONObject user = signIn("小明");
        backend.state.ruleTexts.put("account_prohibit_rule", new JSONObject().fluentPut("title", "禁止出租账号").fluentPut("content", "严禁出租、转卖账号"));
        RechargeActivity activity = openRecharge("50");
        assertTrue(texts(activity).contains("金额充值"));
        click(activity.findViewById(R.id.more_tv));
        click(activity.wx_layout);
        click(activity.findViewById(R.id.recharge_tv));
        // the account-selling ban is read for 10 s before it can be agreed to
        waitFor(() -> texts(activity).contains("严禁出租、转卖账号"));
        Dialog ban = ShadowDialog.getLatestDialog();
        assertTrue(texts(activity).contains("同意协议（10s）"));
        idleFor(10_000);
        click(ban.findViewById(ViewIds.submit_tv));
        waitFor(() -> backend.state.recharges.size() == 1);
        JSONObject order = backend.state.recharges.get(0);
        assertEquals(10, order.getIntValue("source"));
        assertEquals(null, user.getString("payMoney"));

        MoneyHandlers.notifyPaid(backend.state, order.getString("orderId"));
        PayResp paid = new PayResp();
        paid.errCode = 0;
        paid.prepayId = order.getString("orderId");
        fromWeChat(WXPayEntryActivity.class, paid);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("充值成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("50.00", user.getString("payMoney"));

        click(activity.findViewById(R.id.history_tv));
        RechargeHistoryActivity history = startNext();
        waitFor(() -> texts(history).contains("充值成功"));
        assertTrue(texts(history).contains("+50元"));
    }

    @Test
    public void anAlipayRechargeLeftUnpaidIsCancelledAndAPaidOneCounts() throws Exception {
        JSONObject user = signIn("小红");
        AppUtils.putSharedPreference(app, "SP_AGREE_BAN_SELL_ACCOUNT", true);
        RechargeActivity activity = openRecharge("30");
        click(activity.findViewById(R.id.recharge_tv));
        waitFor(() -> "已取消".equals(ShadowToast.getTextOfLatestToast()) && backend.lastCall("user/cancelOrder") != null
                && backend.state.recharges.get(0).getIntValue("status") == 3);
        assertEquals(11, backend.state.recharges.get(0).getIntValue("source"));

        // Alipay's answer for a paid order, as its SDK hands it back
        PayTask.nextResult = new HashMap<>();
        PayTask.nextResult.put("resultStatus", "9000");
        PayTask.nextResult.put("result", "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\",\"msg\":\"Success\"}}");
        click(activity.findViewById(R.id.recharge_tv));
        waitFor(() -> backend.state.recharges.size() == 2);
        MoneyHandlers.notifyPaid(backend.state, backend.state.recharges.get(1).getString("orderId"));
        waitFor(() -> "充值成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("30.00", user.getString("payMoney"));
    }

    @Test
    public void withBothChannelsClosedOrNoRealNameForTheLevelNothingIsOrdered() throws Exception {
        signIn("小刚");
        backend.state.payChannels.put("5", new JSONObject().fluentPut("alipay", false).fluentPut("wechat", false));
        RechargeActivity closed = openRecharge("30");
        waitFor(() -> !closed.zfbEnabled && !closed.wxEnabled); // the channels load after the screen opens
        click(closed.findViewById(R.id.recharge_tv));
        assertTrue(String.join("", texts(closed)).contains("充值功能正在升级优化中"));

        backend.state.payChannels.clear();
        backend.state.setConfig("AppPay", new JSONObject().fluentPut("needRealAuthVipLevels", "0,1"));
        RechargeActivity activity = openRecharge("30");
        waitFor(() -> activity.config != null);
        click(activity.findViewById(R.id.recharge_tv));
        assertTrue(texts(activity).contains("您当前并未实名，请先去实名后再进行充值操作。"));
        click(ShadowDialog.getLatestDialog().findViewById(ViewIds.submit_tv));
        assertEquals(V2BindRealNameActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(backend.state.recharges.isEmpty());
    }
}
