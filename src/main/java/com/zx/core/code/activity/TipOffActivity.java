/*
 * Shows reports in two tabs, reports about the user and reports made by the user, each with a
 * ReportListFragment. On start it asks InfoPresenter2 for the report unread count, loads the
 * report system notice and zeroes the report unread counter. When the second tab is selected while
 * pendingCount is above zero, it sends one request to clear the report red dot. onDestroy releases
 * the notice loader before the base class tears down.
 */
package com.zx.core.code.activity;

import com.yjhb.android.feibang.R;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.sysaro.android.zxlib.view.tablayout.SlidingTabLayout;
import com.tencent.qcloud.tim.uikit.UnReadManager;
import com.tencent.qcloud.tim.uikit.config.SysUserConfig;
import com.zx.core.code.v2.mvp.V2ServiceApi;

import app.activity.callbacks.TipOffCountCallback;
import app.base.BaseFragment;
import app.base.net.NetworkApi;
import app.feedback.presenter.ClearCacheCallback;
import app.feedback.presenter.InfoCallback2;
import app.feedback.presenter.InfoPresenter2;
import app.helper.AppHelper;
import app.helper.SystemNoticeLoader;
import app.net.core.AppUtils;
import app.pager.TabPagerAdapter;
import app.report.dispute.ReportListFragment;
import app.task.model.TaskResult;

import java.util.ArrayList;
import java.util.List;

public class TipOffActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    public SlidingTabLayout tabLayout;
    @BindView(R.id.viewpager)
    public ViewPager viewpager;

    public ReportListFragment firstTab;
    public ReportListFragment secondTab;
    public List<BaseFragment> tabList = new ArrayList<>();
    public int pendingCount;

    public SystemNoticeLoader promptHelper;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_tip_off;
    }

    @Override
    public void onInitData() {

        // The cast relies on createPresenter returning an InfoPresenter2. With no service, no
        // unread request is made.
        InfoPresenter2 p = (InfoPresenter2) this.presenter;
        V2ServiceApi s = p.service;
        if (s != null) {
            AppUtils.subscribeBitmapAsync(s.getProsecutionUnRead(), new InfoCallback2(p));
        }

    }

    @Override
    public void onInitUI() {
        // Clearing first keeps the list from doubling if the UI is built again.
        tabList.clear();
        firstTab = new ReportListFragment();
        // Tab order matters: position 0 holds reports not made by the user and position 1 holds
        // the user's own reports. The red-dot check in onPageSelected depends on position 1.
        firstTab.reportedByMe = false;
        tabList.add(firstTab);
        secondTab = new ReportListFragment();
        secondTab.reportedByMe = true;
        tabList.add(secondTab);

        TabPagerAdapter multipleFragmentPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), tabList);
        viewpager.setAdapter(multipleFragmentPagerAdapter);
        tabLayout.setViewPager(viewpager);

        // 系统提示
        promptHelper = new SystemNoticeLoader();
        promptHelper.loadSystemNotices(SysUserConfig.REPORT_NOTICE.getId());

        UnReadManager.getInstance().setUnreadReport(0);

    }

    @Override
    public void onRegEvent() {
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (tabLayout != null) {
                    tabLayout.updateTabSelection(position);
                }
                // pendingCount is zeroed before sending, so later visits to tab 1 do not repeat
                // the clear request until the count rises again.
                if (position == 1 && pendingCount > 0) {
                    pendingCount = 0;
                    InfoPresenter2 p = (InfoPresenter2) presenter;
                    TaskResult type = TaskResult.PROSECUTION;
                    V2ServiceApi s = p.service;
                    if (s != null) {
                        AppUtils.subscribeBitmapAsync(s.clearRedDot(type), new ClearCacheCallback(p, type));
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public NetworkApi createPresenter() {
        return new InfoPresenter2(new TipOffCountCallback(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Passes every activity result on to the shared media handler, whatever the request code.
        AppHelper.dispatchMediaResult(requestCode,resultCode,data);
    }

    @Override
    public void onDestroy() {
        // The loader is destroyed before super.onDestroy, and only if onInitUI created it.
        if (this.promptHelper != null) {
            this.promptHelper.destroy();
        }
        super.onDestroy();
    }
}
