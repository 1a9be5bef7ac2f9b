package com.zx.core.code.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.yjhb.android.feibang.App;
import com.yjhb.android.feibang.AppTestBase;
import com.yjhb.android.feibang.R;
import com.yjhb.android.feibang.wxapi.WXEntryActivity;
import com.zx.core.code.v2.activity.V2LoginBindTelActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.dialog.GuideDialog;
import app.dialog.RegisterDialog;
import app.dialog.RestoreDialog;
import app.dialog2.AppealDialog2;
import app.dialog2.ConfirmDialog;
import app.helper.KeyValue;
import app.oaid.PayFlags;
import app.resource.ids.ViewIds;

/** Signing in from the login gate: SMS code, one-key login, WeChat; blocked and dormant accounts. */
public class PhoneLoginActivityTest extends AppTestBase {
    /**
     * Keys of the KeyValue events seen while this test is registered on EventBus.
     */
    private final List<String> events = new ArrayList<>();

    @Subscribe
    public void onEvent(KeyValue event) {
        events.add(event.key);
    }

    /**
     * Resets state that outlives a test: the granted carrier token, PayFlags.isRefreshing and the
     * EventBus registration.
     */
    @After
    public void takeBackTheCarrierToken() {
        OneKeyLoginManager.getInstance().grantToken(null);
        PayFlags.isRefreshing = false;
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    /** Taps the home tab's messages entry, which needs a signed-in user. */
    private void tapLoginGate(MainActivity main) {
        // Idles first so the home fragment's view exists, and again after so the started activity
        // is queued for startNext.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        main.fragments[MainActivity.TAB_HOME].getView().findViewById(R.id.msg_fl).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private PhoneLoginActivity openLoginGate() throws Exception {
        tapLoginGate(Robolectric.buildActivity(MainActivity.class).setup().get());
        return startNext();
    }

    private String requestCode(PhoneLoginActivity login, String phone) throws Exception {
        login.et_tel.setText(phone);
        login.getcode_tv.performClick();
        // The code request runs asynchronously; codes are kept under login: plus the phone.
        waitFor(() -> backend.state.smsCodes.containsKey("login:" + phone));
        return backend.state.smsCodes.get("login:" + phone);
    }

    /**
     * Requests a code and enters the real one before confirming.
     */
    private void signIn(PhoneLoginActivity login, String phone) throws Exception {
        login.et_code.setText(requestCode(login, phone));
        login.findViewById(R.id.confirm_tv).performClick();
    }

    private Dialog waitForDialog(Class<? extends Dialog> type) throws Exception {
        // The latest dialog may still be an earlier one, so both its type and that it is showing
        // are checked.
        waitFor(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void theLoginGateSignsInWithTheSmsCodeAfterAWrongOne() throws Exception {
        EventBus.getDefault().register(this);
        PhoneLoginActivity login = openLoginGate();
        String code = requestCode(login, "13912345678");
        // The running countdown shows the code request was accepted.
        waitFor(() -> login.getcode_tv.getText().toString().endsWith("s后重新获取"));
        // Always a code different from the real one.
        login.et_code.setText(code.equals("123456") ? "654321" : "123456");
        login.findViewById(R.id.confirm_tv).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(App.user);

        login.et_code.setText(code);
        login.findViewById(R.id.confirm_tv).performClick();
        // the IM login: user/getSign, then TUIKit
        waitFor(() -> App.user != null && backend.lastCall("user/getSign") != null && App.user.getId().equals(TUIKit.getLoginUser()));
        assertEquals("13912345678", App.user.getPhone());
        // user/getSign carries the app's uuid as a header.
        assertEquals(App.uuid, backend.lastCall("user/getSign").header("uuid"));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertTrue(events.contains("LOGIN_SUCCESS"));
    }

    @Test
    public void oneKeyLoginSignsInWithTheCarrierToken() throws Exception {
        // Granted before the app starts; @After takes it back.
        OneKeyLoginManager.getInstance().grantToken("carrier-token");
        backend.state.oneKeyTokens.put("carrier-token", "13700001111");
        // Started with the launcher intent, as the app is opened normally.
        Robolectric.buildActivity(StartActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        idleFor(1000);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && backend.lastCall("user/startAd") != null);
        // Skips the start ad dialog.
        ShadowDialog.getLatestDialog().findViewById(ViewIds.pass_btn).performClick();
        idleFor(1000);
        assertTrue(PayFlags.isRefreshing);
        MainActivity main = startNext();

        // With a carrier token the gate signs in at once, and the main screen stays open.
        tapLoginGate(main);
        waitFor(() -> App.user != null);
        assertEquals("13700001111", App.user.getPhone());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertFalse(main.isFinishing());
    }

    @Test
    public void weChatSignInBindsAPhoneFirst() throws Exception {
        // Maps the WeChat auth code to the openid the backend returns for it.
        backend.state.weChatCodes.put("wx-code", "openid-1");
        PhoneLoginActivity login = openLoginGate();
        login.findViewById(R.id.login_wx_ll).performClick();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = "wx-code";
        // The WeChat entry screen finishes as soon as it has handled the response.
        assertTrue(fromWeChat(WXEntryActivity.class, resp).isFinishing());
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        V2LoginBindTelActivity bind = startNext();
        // An openid with no account behind it must bind a phone first; the bind screen gets the
        // openid.
        assertEquals("openid-1", bind.getOpenId());

        ((EditText) bind.findViewById(R.id.et_tel)).setText("13600002222");
        bind.findViewById(R.id.getcode_tv).performClick();
        // Bind codes are kept under bind: plus the phone.
        waitFor(() -> backend.state.smsCodes.containsKey("bind:13600002222"));
        ((EditText) bind.findViewById(R.id.et_code)).setText(backend.state.smsCodes.get("bind:13600002222"));
        bind.findViewById(R.id.confirm_tv).performClick();
        waitFor(() -> App.user != null);
        assertEquals("13600002222", App.user.getPhone());
        assertEquals("openid-1", App.user.getWxOpenId());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void weChatSignInOfAnAccountWithAPhoneSignsInAtOnce() throws Exception {
        JSONObject user = backend.state.addUser("微信老用户");
        user.put("wxOpenId", "openid-2");
        backend.state.weChatCodes.put("wx-code-2", "openid-2");
        PhoneLoginActivity login = openLoginGate();
        login.findViewById(R.id.login_wx_ll).performClick();
        SendAuth.Resp cancelled = new SendAuth.Resp();
        // A cancelled auth sends nothing to the backend.
        cancelled.errCode = com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode.ERR_USER_CANCEL;
        fromWeChat(WXEntryActivity.class, cancelled);
        idleFor(100);
        assertNull(backend.lastCall("user/verifyBindPhone"));

        login.findViewById(R.id.login_wx_ll).performClick();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = "wx-code-2";
        fromWeChat(WXEntryActivity.class, resp);
        waitFor(() -> App.user != null);
        assertEquals(user.getString("id"), App.user.getId());
        assertEquals(user.getString("phone"), App.user.getPhone());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void aBlockedAccountIsToldWhyAndMayAppeal() throws Exception {
        JSONObject user = backend.state.addUser("老用户");
        user.put("phone", "13500003333");
        // The ban spans exactly seven days from time to until, shown as 违规封禁: 7天.
        user.put("banned", new JSONObject().fluentPut("time", "2024-05-01 10:00:00").fluentPut("reason", "恶意刷单")
                .fluentPut("until", "2024-05-08 10:00:00"));
        PhoneLoginActivity login = openLoginGate();
        signIn(login, "13500003333");
        ConfirmDialog notice = (ConfirmDialog) waitForDialog(ConfirmDialog.class);
        assertTrue(texts(login).contains("违规封禁: 7天"));
        assertTrue(texts(login).contains("原因: 恶意刷单"));
        // The negative button leads to the appeal form.
        notice.negativeBtn.performClick();

        AppealDialog2 appeal = (AppealDialog2) waitForDialog(AppealDialog2.class);
        ((EditText) appeal.findViewById(ViewIds.phone_et)).setText("13500003333");
        ((EditText) appeal.findViewById(ViewIds.text_et)).setText("误封，请核实");
        appeal.findViewById(ViewIds.submit).performClick();
        waitFor(() -> !backend.state.accountRequests.isEmpty() && !appeal.isShowing());
        assertEquals("appeal", backend.state.accountRequests.get(0).getString("type"));
        assertEquals("误封，请核实", backend.state.accountRequests.get(0).getString("reason"));
        // An appeal does not sign the user in.
        assertNull(App.user);
    }

    @Test
    public void aDormantAccountAsksForRestoringOrRegistersAnewWithItsRealName() throws Exception {
        JSONObject user = backend.state.addUser("休眠用户");
        user.put("phone", "13400004444");
        user.put("realName", "张三");
        // Registering anew is checked against these stored real name and ID number.
        user.put("identityNum", "11010519491231002X");
        user.put("inactive", new JSONObject().fluentPut("typeTitle", "休眠账号").fluentPut("title", "长期未登录").fluentPut("reason", "超过一年未登录"));
        PhoneLoginActivity login = openLoginGate();
        signIn(login, "13400004444");
        GuideDialog guide = (GuideDialog) waitForDialog(GuideDialog.class);
        assertTrue(texts(login).contains("休眠账号：长期未登录"));
        // Asking for an explanation opens the restore form.
        guide.findViewById(R.id.to_explain_tv).performClick();
        RestoreDialog restore = (RestoreDialog) waitForDialog(RestoreDialog.class);
        ((EditText) restore.findViewById(R.id.text_et)).setText("我要恢复账号");
        restore.findViewById(R.id.submit).performClick();
        waitFor(() -> !backend.state.accountRequests.isEmpty());
        assertEquals("restore", backend.state.accountRequests.get(0).getString("type"));

        // Signing in again brings the dormant guide back; this time the user registers anew.
        signIn(login, "13400004444");
        waitForDialog(GuideDialog.class).findViewById(R.id.to_registered_tv).performClick();
        RegisterDialog register = (RegisterDialog) waitForDialog(RegisterDialog.class);
        ((EditText) register.findViewById(R.id.et_name)).setText("李四");
        ((EditText) register.findViewById(R.id.et_idCard)).setText("11010519491231002X");
        register.findViewById(R.id.submit).performClick();
        // The name does not match the stored one, so the attempt is refused and 2 tries are left.
        waitFor(() -> "姓名或身份证号不正确，还有2次机会".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) register.findViewById(R.id.et_name)).setText("张三");
        idleFor(1000);
        register.findViewById(R.id.submit).performClick();
        waitFor(() -> App.user != null);
        assertEquals("13400004444", App.user.getPhone());
        assertEquals("张三", App.user.getRealName());
        // Registering anew replaces the dormant account instead of keeping it.
        assertFalse(backend.state.users.contains(user));
    }
}
