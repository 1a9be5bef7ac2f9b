/*
 * Hosts V2GameFragment on its own screen: the shared simple-fragment layout supplies
 * R.id.base_container, and onInitUI puts a fresh fragment there, with no presenter, data loading
 * or event handling of its own.
 */
package com.zx.core.code.v2.activity;

import com.yjhb.android.feibang.R;
import com.zx.core.code.activity.BaseActivity;
import com.zx.core.code.v2.fragment.V2GameFragment;

import app.mvp.BasePresenter;

import androidx.fragment.app.FragmentTransaction;

public class V2GameActivity extends BaseActivity {
    @Override
    public int getContentLayoutId() {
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
    public void onInitUI() {
        FragmentTransaction manager = getSupportFragmentManager().beginTransaction();
        manager.replace(R.id.base_container, new V2GameFragment());
        // The commit does not throw if the activity state was already saved, but then the
        // transaction can be lost when the activity is restored.
        manager.commitAllowingStateLoss();
    }

    @Override
    public void onRegEvent() {

    }
}
