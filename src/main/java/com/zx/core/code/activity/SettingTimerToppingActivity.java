package com.zx.core.code.activity;

import app.base.net.NetworkApi;

public class SettingTimerToppingActivity extends BaseActivity {

    @Override
    public int getContentLayoutId() {
        return 2131493018;
    }

    @Override
    public void onInitData() {

    }

    @Override
    public void onInitUI() {

    }

    @Override
    public void onRegEvent() {

    }

    @Override
    public NetworkApi createPresenter() {
        return null;
    }
}
