package com.yjhb.android.feibang.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

import app.helper.KeyValue;
import app.net.core.AppUtils;

/**
 * The activity WeChat calls with its answer to the app's requests: an authorization (SendAuth.Resp) is posted as
 * USER_WX_RESULT to the screen that asked for it (sign-in, binding WeChat, withdrawal...).
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the latest WeChat answer when this instance is reused.
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        // A false result from handleIntent closes the screen at once. Otherwise onReq or onResp
        // closes it.
        if (!AppUtils.wx().handleIntent(intent, this)) finish();
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only authorization answers are posted; other answers just close the screen.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            EventBus.getDefault().post(new KeyValue("USER_WX_RESULT", resp));
        }
        finish();
    }
}
