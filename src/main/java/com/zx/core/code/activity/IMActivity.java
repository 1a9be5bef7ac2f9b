package com.zx.core.code.activity;

import com.yjhb.android.feibang.R;
import com.zx.core.code.fragment.AA_IMFragment;

import app.base.net.NetworkApi;

/** The conversation list in a screen of its own (a chat notification opens it): hosts the conversation list with the notices' unread counts. */
public class IMActivity extends BaseActivity {

    @Override
    public int getContentLayoutId() {
        return R.layout.base_activity_simple_fragment;
    }

    @Override
    public NetworkApi createPresenter() {
        return null;
    }

    @Override
    public void onInitUI() {
        getSupportFragmentManager().beginTransaction().replace(R.id.base_container, new AA_IMFragment()).commitAllowingStateLoss();
    }

    @Override
    public void onRegEvent() {
    }

    @Override
    public void onInitData() {
    }
}
