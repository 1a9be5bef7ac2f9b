package com.zx.core.code.activity;

import com.tencent.qcloud.tim.uikit.UnReadManager;
import com.yjhb.android.feibang.R;
import app.base.net.NetworkApi;
import app.hall.ui.SystemNoticeFragment;

/** The system notices (home bell, a system notification): hosts the list of the system notice account's messages. */
public class MsgNoticeActivity extends BaseActivity {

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
        getSupportFragmentManager().beginTransaction().replace(R.id.base_container, new SystemNoticeFragment()).commitAllowingStateLoss();
    }

    @Override
    public void onRegEvent() {
    }

    @Override
    public void onInitData() {
        UnReadManager.getInstance().setUnreadSys(0);
    }
}
