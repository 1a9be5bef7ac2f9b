/*
 * Activity that only supplies its layout; its lifecycle hooks do nothing and createPresenter
 * returns null, so it has no presenter.
 */
package com.zx.core.code.activity;

import com.yjhb.android.feibang.R;
import app.base.net.NetworkApi;

public class SettingTimerToppingActivity extends BaseActivity {

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_setting_timer_topping;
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
