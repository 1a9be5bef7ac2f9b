package com.zx.core.code.v2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.obvavo.sdk.android.alive.ui.activity.AliveDetectedActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.yjhb.android.feibang.AppTestBase;
import com.yjhb.android.feibang.R;
import com.yjhb.android.feibang.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Binding the WeChat payout account (WxBindActivity, reached by a page's intent:// link) with WeChat's authorization. */
public class WxBindActivityTest extends AppTestBase {
    private static final String ID = "110105199003071239";

    /**
     * The backend turns WeChat's code into this openid, just as a real code would be exchanged.
     */
    private WxBindActivity authorizeFromTheBindScreen(String openid) throws Exception {
        backend.state.weChatCodes.put("code-1", openid);
        WxBindActivity activity = openRoute("intent://com.zx.core.code.v2.activity.WxBindActivity");
        activity.findViewById(R.id.login_wx_ll).performClick();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = "code-1";
        // The answer is delivered through WXEntryActivity, the same way WeChat returns to the app.
        fromWeChat(WXEntryActivity.class, resp);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void aWeChatNoOtherAccountHoldsBecomesThePayoutAccount() throws Exception {
        JSONObject user = signIn("小陈");
        WxBindActivity activity = authorizeFromTheBindScreen("openid-1");
        waitFor(() -> "绑定成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("openid-1", user.getString("wxOpenId"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aWeChatABannedAccountHoldsIsRefused() throws Exception {
        // The holder is banned, so the WeChat account stays with it and is not offered for
        // rebinding.
        JSONObject holder = backend.state.addUser("老账号").fluentPut("wxOpenId", "openid-2")
                .fluentPut("banned", new JSONObject().fluentPut("time", "2024-05-01 10:00:00").fluentPut("reason", "恶意刷单").fluentPut("until", "2099-01-01 00:00:00"));
        JSONObject user = signIn("小陈");
        WxBindActivity activity = authorizeFromTheBindScreen("openid-2");
        waitFor(() -> texts(activity).contains("此微信已绑定其他账号，请使用其他微信绑定"));
        assertTrue(texts(activity).contains("该微信已被绑定"));
        assertNull(user.getString("wxOpenId"));
        assertEquals("openid-2", holder.getString("wxOpenId"));
    }

    @Test
    public void aWeChatAnActiveAccountHoldsMovesHereAfterTheFaceCheckForItsPrice() throws Exception {
        LivenessCamera.install();
        JSONObject holder = backend.state.addUser("老账号").fluentPut("wxOpenId", "openid-3");
        // The rebinding is paid from earnings: 5.00 − 2.00 = 3.00, as checked at the end.
        JSONObject user = signIn("小陈").fluentPut("earnMoney", "5.00");
        backend.state.idCardTypes.add(new JSONObject().fluentPut("name", "身份证").fluentPut("code", null).fluentPut("countryCode", "CHN"));
        backend.state.identities.put(ID, "张三");
        // The switch is off here, so the ID card goes to the liveness check and not to Alipay.
        backend.state.setConfig("AuthRealNameConfig", new JSONObject().fluentPut("aliPayCertifySwitch", false));
        backend.state.setConfig("RebindingWeChatConfig", new JSONObject().fluentPut("rule", "换绑需本人人脸认证"));
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        WxBindActivity activity = authorizeFromTheBindScreen("openid-3");
        waitFor(() -> texts(activity).contains("继续绑定此微信"));
        ShadowDialog.getLatestDialog().findViewById(R.id.submit_tv).performClick();
        V2ChangeWxBindActivity change = startNext();
        // The 2.00 price comes from the backend, not from the rule config.
        assertEquals("2.00", change.getIntent().getStringExtra("payMoney"));
        waitFor(() -> ((Spinner) change.findViewById(R.id.card_type_spinner)).getAdapter().getCount() == 2);
        assertEquals("支付2.00元，去人脸认证", ((TextView) change.findViewById(R.id.confirm_tv)).getText().toString());
        ((Spinner) change.findViewById(R.id.card_type_spinner)).setSelection(1);
        idleFor(100);
        ((EditText) change.findViewById(R.id.et_name)).setText("张三");
        ((EditText) change.findViewById(R.id.et_idCard)).setText(ID);
        change.findViewById(R.id.confirm_tv).performClick();

        AliveDetectedActivity liveness = startLivenessCheck();
        LivenessCamera.show(liveness, backend.state.faceAuths.getJSONObject(liveness.authToken), true);
        waitFor(() -> {
            LivenessCamera.frame();
            return "openid-3".equals(user.getString("wxOpenId"));
        });
        waitFor(() -> "绑定成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The WeChat account moves: the old holder loses it.
        assertNull(holder.getString("wxOpenId"));
        assertEquals("3.00", user.getString("earnMoney"));
        // The face-check token is requested as a rebinding, not as a real-name upgrade.
        assertEquals("OLD_WE_CHAT_REBINDING", backend.lastCall("user/v2/getAdvancedAuthRealNameToken").param("authRealTokenType"));
        assertTrue(change.isFinishing());
    }
}
