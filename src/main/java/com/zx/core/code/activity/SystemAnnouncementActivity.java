package com.zx.core.code.activity;

import com.yjhb.android.feibang.R;

import app.base.net.NetworkApi;
import app.hall.ui.SystemAnnouncementFragment;

/** System announcements (home → 系统公告, task management): hosts the announcement list of the notice "type" it is given. */
public class SystemAnnouncementActivity extends BaseActivity {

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
        SystemAnnouncementFragment fragment = new SystemAnnouncementFragment();
        String type = getIntent().getStringExtra("type");
        if (type != null) {
            fragment.noticeType = type;
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.base_container, fragment).commitAllowingStateLoss();
    }

    @Override
    public void onRegEvent() {
    }

    @Override
    public void onInitData() {
    }
}
