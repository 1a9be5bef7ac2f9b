package com.zx.core.code.fragment;

import com.yjhb.android.feibang.R;

import app.base.BaseFragment;
import app.base.net.NetworkApi;

/** 主界面的“我的”页 */
public class AA_MyFragment extends BaseFragment<NetworkApi> {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public NetworkApi createPresenter() {
        return null;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {
    }
}
