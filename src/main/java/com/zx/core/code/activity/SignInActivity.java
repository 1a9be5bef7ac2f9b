/*
 * Extends BaseActivity and overrides its layout, presenter, data, UI and event hooks, returning
 * layout id 0 and a null presenter and doing no work in the other three.
 */
package com.zx.core.code.activity;

import app.base.net.NetworkApi;

public class SignInActivity extends BaseActivity {

    @Override
    public int getContentLayoutId() {
        return 0;
    }

    @Override
    public void onInitData() {

    }

    @Override
    public NetworkApi createPresenter() {
        return null;
    }

    @Override
    public void onInitUI() {

    }

    @Override
    public void onRegEvent() {

    }
}
