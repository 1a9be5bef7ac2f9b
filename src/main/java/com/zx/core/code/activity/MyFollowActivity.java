package com.zx.core.code.activity;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.yjhb.android.feibang.R;

import java.util.ArrayList;
import java.util.List;

import app.activity.callbacks.MyFollowBackClickListener;
import app.base.BaseFragment;
import app.base.net.NetworkApi;
import app.hall.ui.FollowListFragment;
import app.pager.TabPagerAdapter;

/** My follows and my fans: FollowListFragment in its two modes (1 followed users, 2 fans) under two tabs. */
public class MyFollowActivity extends BaseActivity {
    public final List<BaseFragment> fragments = new ArrayList<>();

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_my_follow;
    }

    @Override
    public NetworkApi createPresenter() {
        return null;
    }

    @Override
    public void onInitUI() {
        for (int mode = 1; mode <= 2; mode++) {
            FollowListFragment fragment = new FollowListFragment();
            fragment.mode = mode;
            fragments.add(fragment);
        }
        ViewPager viewpager = findViewById(R.id.viewpager);
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        viewpager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments));
        tabLayout.setupWithViewPager(viewpager);
        tabLayout.getTabAt(0).setText("关注");
        tabLayout.getTabAt(1).setText("粉丝");
    }

    @Override
    public void onRegEvent() {
        findViewById(R.id.back).setOnClickListener(new MyFollowBackClickListener(this));
    }

    @Override
    public void onInitData() {
    }
}
