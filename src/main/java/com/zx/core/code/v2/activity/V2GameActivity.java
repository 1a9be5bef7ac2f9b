package com.zx.core.code.v2.activity;

import com.yjhb.android.feibang.R;
import com.zx.core.code.activity.BaseActivity;
import com.zx.core.code.v2.fragment.V2GameFragment;

import app.mvp.BasePresenter;

import l.o.a.l_2;

public class V2GameActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.base_activity_simple_fragment;
    }

    @Override
    public void onInitData() {

    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        l_2 manager = getSupportFragmentManager().a();
        manager.g(R.id.base_container, new V2GameFragment());
        manager.d();
    }

    @Override
    public void initListener() {

    }
}
