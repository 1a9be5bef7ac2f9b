package com.zx.core.code.activity;

import android.content.Intent;
import android.view.View;

import com.yjhb.android.feibang.R;

import app.base.net.NetworkApi;
import app.helper.AppHelper;
import app.hall.ui.SystemAnnouncementFragment;
import app.hall.ui.ViolationListFragment;

/**
 * System announcements (home → 系统公告, task management): hosts the announcement list of the notice "type" it is given; for
 * the task management notices (type 2, whose ticker also shows violations) the violation publicity below it.
 */
public class SystemAnnouncementActivity extends BaseActivity {

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_system_announcement;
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
        if ("2".equals(type)) {
            ViolationListFragment violations = new ViolationListFragment();
            violations.viewMode = ViolationListFragment.PUBLICITY_MODE;
            findViewById(R.id.violation_title).setVisibility(View.VISIBLE);
            findViewById(R.id.violation_container).setVisibility(View.VISIBLE);
            getSupportFragmentManager().beginTransaction().replace(R.id.violation_container, violations).commitAllowingStateLoss();
        }
    }

    @Override
    public void onRegEvent() {
    }

    @Override
    public void onInitData() {
    }

    /** Pictures picked for a dialog on this screen reach it as IMAGE_SELECTED_SUCCESS. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppHelper.dispatchMediaResult(requestCode, resultCode, data);
    }
}
