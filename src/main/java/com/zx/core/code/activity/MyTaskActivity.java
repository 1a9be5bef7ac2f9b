package com.zx.core.code.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.sysaro.android.zxlib.view.tablayout.SlidingTabLayout;
import com.yjhb.android.feibang.R;
import com.zx.core.code.v2.activity.WantTaskActivity;
import com.zx.core.code.v2.mvp.V2ServiceApi;

import app.activity.callbacks.MyTaskCountCallback;
import app.base.BaseFragment;
import app.feedback.presenter.CountCallback;
import app.feedback.presenter.InfoSuccessCallback;
import app.feedback.presenter.RedDotPresenter;
import app.net.core.AppUtils;
import app.pager.TabPagerAdapter;
import app.task.model.TaskResult;

import g.a.a.a.h.mytask.FollowUpTaskListFragment;
import g.a.a.a.h.mytask.PassedTaskListFragment;
import g.a.a.a.h.mytask.PendingReviewTaskListFragment;
import g.a.a.a.h.mytask.RejectedTaskFragment;
import g.a.a.a.h.mytask.SignUpTaskListFragment;

import java.util.ArrayList;
import java.util.List;

/** My tasks (hall → 我的任务): in progress, pending review, passed, rejected and follow-up tasks, with red dots for new results. */
public class MyTaskActivity extends BaseActivity<RedDotPresenter> {

    public SlidingTabLayout tabLayout;
    public ViewPager viewpager;
    public View want_do_layout;
    public TextView want_do_tv;
    public List<BaseFragment> tabList = new ArrayList<>();
    public int successCount;
    public int failCount;
    public int wantDoCount;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_my_task;
    }

    @Override
    public RedDotPresenter createPresenter() {
        return new RedDotPresenter(new MyTaskCountCallback(this));
    }

    @Override
    public void onInitUI() {
        tabLayout = findViewById(R.id.tab_layout);
        viewpager = findViewById(R.id.viewpager);
        want_do_layout = findViewById(R.id.want_do_layout);
        want_do_tv = findViewById(R.id.want_do_tv);
        tabList.add(new SignUpTaskListFragment());
        tabList.add(new PendingReviewTaskListFragment());
        tabList.add(new PassedTaskListFragment());
        tabList.add(new RejectedTaskFragment());
        tabList.add(new FollowUpTaskListFragment());
        viewpager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), tabList));
        tabLayout.setViewPager(viewpager);
    }

    @Override
    public void onRegEvent() {
        findViewById(R.id.back).setOnClickListener(v -> finish());
        want_do_layout.setOnClickListener(v -> AppUtils.startActivityOfClass(this, WantTaskActivity.class));
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // opening the passed / rejected page clears its red dot on the server
                if (position == 2 && successCount > 0) {
                    successCount = 0;
                    presenter.clearRedDot(TaskResult.WORKING_SUCCESS);
                } else if (position == 3 && failCount > 0) {
                    failCount = 0;
                    presenter.clearRedDot(TaskResult.WORKING_FAIL);
                }
            }
        });
    }

    @Override
    public void onInitData() {
        V2ServiceApi service = presenter.service;
        if (service != null) {
            AppUtils.subscribeBitmapAsync(service.getMyTaskUnRead(), new InfoSuccessCallback(presenter));
            AppUtils.subscribeBitmapAsync(service.getIntentionCount(), new CountCallback(presenter));
        }
    }
}
