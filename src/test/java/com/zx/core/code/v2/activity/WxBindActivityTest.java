package com.zx.core.code.v2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.yjhb.android.feibang.AppTestBase;
import com.yjhb.android.feibang.R;
import com.yjhb.android.feibang.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Binding the WeChat payout account (WxBindActivity, reached by a page's intent:// link) with WeChat's authorization. */
public class WxBindActivityTest extends AppTestBase {

    private WxBindActivity authorizeFromTheBindScreen(String openid) throws Exception {
        backend.state.weChatCodes.put("code-1", openid);
        WxBindActivity activity = openRoute("intent://com.zx.core.code.v2.activity.WxBindActivity");
        activity.findViewById(R.id.login_wx_ll).performClick();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = "code-1";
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
    public void aWeChatAnotherAccountHoldsIsRefused() throws Exception {
        JSONObject holder = backend.state.addUser("老账号").fluentPut("wxOpenId", "openid-2");
        JSONObject user = signIn("小陈");
        WxBindActivity activity = authorizeFromTheBindScreen("openid-2");
        waitFor(() -> texts(activity).contains("此微信已绑定其他账号，请使用其他微信绑定"));
        assertTrue(texts(activity).contains("该微信已被绑定"));
        assertNull(user.getString("wxOpenId"));
        assertEquals("openid-2", holder.getString("wxOpenId"));
    }
}
