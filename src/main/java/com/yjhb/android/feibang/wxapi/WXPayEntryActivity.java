package com.yjhb.android.feibang.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.helper.KeyValue;
import app.net.core.AppUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity WeChat starts by this name with its answer to a payment (the PayReq of AppUtils.sendWechatPay): the answer
 * goes on as USER_WX_RESULT, which RechargeActivity and PayManager wait for, and the activity closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        // finish runs whether or not handleIntent dealt with the intent, so this screen never
        // stays open.
        WXAPIFactory.createWXAPI(this, AppUtils.WECHAT_APP_ID, true).handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Every response type is posted under the same key, so receivers must check what they got.
        EventBus.getDefault().post(new KeyValue("USER_WX_RESULT", resp));
    }
}
