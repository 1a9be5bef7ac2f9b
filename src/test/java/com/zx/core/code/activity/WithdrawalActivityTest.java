package com.zx.core.code.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.yjhb.android.feibang.App;
import com.yjhb.android.feibang.AppTestBase;
import com.yjhb.android.feibang.R;
import com.yjhb.android.feibang.wxapi.WXEntryActivity;
import com.zx.core.code.entity.UserInfo;
import com.zx.core.code.v2.activity.V2BindAliPayActivity;
import com.zx.core.code.v2.activity.V2BindRealNameActivity;
import com.zx.core.code.v2.activity.WithdrawalRecordActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.dialog2.InputDialog;
import app.resource.ids.ViewIds;
import backend.BackendServer;

/** Withdrawing a balance (WithdrawalActivity, reached by a page's intent:// link) to Alipay, its records, and its gates. */
public class WithdrawalActivityTest extends AppTestBase {

    /**
     * `balance` is the name of the balance field (earnMoney, payMoney or promotionMoney) and
     * `money` is its value. The returned object is the backend's copy, so later balance checks
     * read what the backend changed.
     */
    private JSONObject payee(String realName, String zfbAccount, String balance, String money) {
        JSONObject user = signIn("小王").fluentPut("realName", realName).fluentPut("zfbAccount", zfbAccount).fluentPut(balance, money);
        // The screen reads the user from App, so the same profile is saved there too.
        App.saveUserInfo(user.toJavaObject(UserInfo.class));
        return user;
    }

    /**
     * In these tests type "1" shows earnMoney, "2" payMoney and "5" promotionMoney.
     */
    private WithdrawalActivity open(String type) throws Exception {
        page().toActivity("intent://com.zx.core.code.activity.WithdrawalActivity?type=" + type);
        WithdrawalActivity activity = startNext();
        // The screen is ready only after the account request has been made and the loading view is
        // gone.
        waitFor(() -> backend.lastCall("user/bill/getUpdateWithdrawalAccount") != null && activity.loading_view.getVisibility() == View.GONE);
        return activity;
    }

    private static void withdraw(WithdrawalActivity activity, String money) {
        ((EditText) activity.findViewById(R.id.money_et)).setText(money);
        activity.findViewById(R.id.withdraw_tv).performClick();
        // Idling runs whatever the tap posted to the main thread before the test checks the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void earningsWithdrawnToAlipayLeaveTheBalanceAndShowInTheRecords() throws Exception {
        JSONObject user = payee("张三", "13800001111", "earnMoney", "20.00");
        WithdrawalActivity activity = open("1");
        assertTrue(texts(activity).contains("任务金额"));
        assertTrue(texts(activity).contains("收款人姓名:张三"));
        assertTrue(texts(activity).contains("支付宝账号:13800001111"));
        assertEquals("请输入提现金额，1元起提（余额：20.00元）", activity.money_et.getHint().toString());
        withdraw(activity, "12.5");
        waitFor(() -> "提现成功,请注意在相应账户查收哦~".equals(ShadowToast.getTextOfLatestToast()));
        // 20.00 - 12.5 = 7.50.
        assertEquals("7.50", user.getString("earnMoney"));
        // Target 11 is an Alipay withdrawal; the WeChat test expects 10.
        assertEquals(11, backend.state.withdrawals.get(0).getIntValue("target"));

        page().toActivity("intent://com.zx.core.code.v2.activity.WithdrawalRecordActivity");
        WithdrawalRecordActivity records = startNext();
        // The record list binds on the main looper, so each poll lets it run for a while.
        waitFor(() -> { idleFor(20); return texts(records).contains("支付宝提现"); });
        assertTrue(texts(records).contains("12.5元"));
    }

    @Test
    public void withoutARealNameOrAnAccountTheScreenSendsThePayeeToBindThem() throws Exception {
        payee(null, null, "earnMoney", "20.00");
        WithdrawalActivity activity = open("1");
        assertTrue(texts(activity).contains("收款人姓名:未实名"));
        assertTrue(texts(activity).contains("支付宝账号:未绑定"));
        activity.real_name_bind.performClick();
        assertEquals(V2BindRealNameActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // With no Alipay account bound, a withdrawal opens the Alipay binding screen instead of
        // submitting.
        withdraw(activity, "10");
        assertEquals(V2BindAliPayActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // "more" reveals the WeChat option. Choosing it and withdrawing with no WeChat bound only
        // asks to bind.
        activity.findViewById(R.id.more_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.wx_layout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        withdraw(activity, "10");
        assertTrue(texts(activity).contains("您还没有绑定微信，是否去绑定？"));
        assertTrue(backend.state.withdrawals.isEmpty());
    }

    @Test
    public void moreThanTheBalanceIsRefused() throws Exception {
        JSONObject user = payee("张三", "13800001111", "payMoney", "5.00");
        WithdrawalActivity activity = open("2");
        assertTrue(texts(activity).contains("悬赏余额"));
        withdraw(activity, "10");
        // Asking for 10 against a payMoney of 5.00 is refused, and the balance stays the same.
        waitFor(() -> "提现失败:余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("5.00", user.getString("payMoney"));
        assertTrue(backend.state.withdrawals.isEmpty());
    }

    @Test
    public void aWelfareWithdrawalNeedsTheFlexibleWorkAgreementAccepted() throws Exception {
        JSONObject user = payee("张三", "13800001111", "promotionMoney", "20.00");
        // With the switch on, a welfare withdrawal needs the flexible-work agreement.
        backend.state.setConfig("PromotionMoneyConfig", new JSONObject().fluentPut("flexibleWorkerSwitch", true).fluentPut("promotionMoneyTips", "福利金额满1元可提"));
        backend.state.flexibleAgreement.fluentPut("title", "《灵活就业合作伙伴协议》").put("url", backend.baseUrl() + "agreement.html");
        WithdrawalActivity activity = open("5");
        // The agreement text arrives after the preSign request, so wait for both before reading
        // it.
        waitFor(() -> backend.lastCall("user/flexible/worker/preSign") != null && activity.protocol_tv.getText().length() > 0);
        assertEquals("我已详细阅读并同意《灵活就业合作伙伴协议》", activity.protocol_tv.getText().toString());
        // After this first tap the agreement counts as not accepted; the second tap below accepts
        // it.
        activity.check_iv.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        withdraw(activity, "10");
        assertEquals("请阅读并同意《灵活就业合作伙伴协议》", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.state.withdrawals.isEmpty());

        activity.check_iv.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        withdraw(activity, "10");
        waitFor(() -> !backend.state.withdrawals.isEmpty());
        // 20.00 - 10 = 10.00.
        assertEquals("10.00", user.getString("promotionMoney"));
    }

    @Test
    public void aWeChatBoundFromTheScreenTakesTheWithdrawal() throws Exception {
        JSONObject user = payee("张三", null, "earnMoney", "20.00");
        // The backend turns the auth code "code-9" into "openid-9".
        backend.state.weChatCodes.put("code-9", "openid-9");
        WithdrawalActivity activity = open("1");
        activity.findViewById(R.id.more_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.wx_layout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(activity).contains("未绑定"));
        activity.wechat_account_bind.performClick();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = "code-9";
        // The auth response is delivered to the WeChat entry activity the way the WeChat SDK would
        // deliver it.
        fromWeChat(WXEntryActivity.class, resp);
        waitFor(() -> "openid-9".equals(App.userInfo.getWxOpenId()) && activity.wechat_account_bind.getVisibility() == View.GONE);
        withdraw(activity, "5");
        waitFor(() -> !backend.state.withdrawals.isEmpty());
        // With WeChat chosen, the withdrawal's target is 10. Then 20.00 - 5 = 15.00.
        assertEquals(10, backend.state.withdrawals.get(0).getIntValue("target"));
        assertEquals("15.00", user.getString("earnMoney"));
    }

    @Test
    public void theAlipayAccountChangesFreeThenForItsFee() throws Exception {
        JSONObject user = payee("张三", "13800001111", "earnMoney", "20.00");
        // defaultMaxNum 1 allows one free change; any change after that costs 2.00.
        backend.state.changeLimits.put("CHANGE_ALI_PAY", new JSONObject().fluentPut("defaultMaxNum", 1).fluentPut("feeAmount", "2.00"));
        WithdrawalActivity activity = open("1");
        changeAlipay(activity, "13900002222");
        waitFor(() -> "支付宝账号更改成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("13900002222", user.getString("zfbAccount"));
        // The free change leaves the balance untouched.
        assertEquals("20.00", user.getString("earnMoney"));

        changeAlipay(activity, "me@example.com");
        assertTrue(texts(activity).contains("您已更改支付宝账号大于等于3次，本次更改将收取2.00元的费用，是否确认更换？"));
        // Confirming the fee dialog makes the change, and 20.00 - 2.00 = 18.00.
        ShadowDialog.getLatestDialog().findViewById(ViewIds.submit_tv).performClick();
        waitFor(() -> "me@example.com".equals(user.getString("zfbAccount")));
        assertEquals("18.00", user.getString("earnMoney"));
    }

    /** Tapping withdraw with an amount while the user's profile is not loaded does not crash the screen. */
    @Test
    public void withdrawingBeforeTheProfileIsLoadedDoesNotCrash() throws Exception {
        payee("张三", "13800001111", "earnMoney", "20.00");
        WithdrawalActivity activity = open("1");
        App.saveUserInfo(null); // the user's profile is not loaded (yet)
        try {
            withdraw(activity, "10");
        } finally {
            idleFor(100); // whatever the tap did, the screen's buttons take clicks again (for the tests after this one)
        }
        assertTrue(backend.state.withdrawals.isEmpty());
    }

    /** A failed load-more of the withdrawal records stops the footer's loading, and the next load-more asks for that page again. */
    @Test
    public void aFailedLoadMoreOfTheRecordsAsksForTheSamePageAgain() throws Exception {
        JSONObject user = payee("张三", "13800001111", "earnMoney", "20.00");
        for (int i = 0; i < 16; i++) { // the records come 15 a page, newest first: the oldest one is on page 2
            backend.state.withdrawals.add(new JSONObject().fluentPut("orderId", "W" + i).fluentPut("userId", user.getString("id"))
                    .fluentPut("target", 11).fluentPut("money", "1").fluentPut("status", 1).fluentPut("remark", "已到账")
                    .fluentPut("createTime", "2024-05-01 10:00:00"));
        }
        page().toActivity("intent://com.zx.core.code.v2.activity.WithdrawalRecordActivity");
        WithdrawalRecordActivity records = startNext();
        waitFor(() -> { idleFor(20); return texts(records).contains("支付宝提现"); });
        SmartRefreshLayout refresh = records.findViewById(R.id.smartRefreshLayout);

        // The port is kept so the restarted server answers at the same address the app's clients
        // already use.
        int port = backend.port();
        backend.stop(); // the server cannot be reached: loading page 2 fails and the footer stops loading
        refresh.autoLoadMore();
        waitFor(() -> !refresh.isLoading());
        // The same state is reused, so the 16 records are still there after the restart.
        backend = BackendServer.start(backend.state, port);
        refresh.autoLoadMore();
        waitFor(() -> backend.lastCall("user/getUserOrderInfo") != null);
        // "current" is still 2, so the failed load did not move the page on.
        assertEquals("2", backend.lastCall("user/getUserOrderInfo").param("current"));
    }

    private void changeAlipay(WithdrawalActivity activity, String account) throws Exception {
        // Counting earlier calls makes the wait below see a new request, not one left over from
        // the previous change.
        int asked = backend.calls("user/behavior/changeLimit/getFreeNum").size();
        activity.zfb_account_change.performClick();
        waitFor(() -> backend.calls("user/behavior/changeLimit/getFreeNum").size() > asked && ShadowDialog.getLatestDialog() instanceof InputDialog);
        InputDialog input = (InputDialog) ShadowDialog.getLatestDialog();
        input.inputEt.setText(account);
        input.okBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}

