package com.zx.core.code.activity;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.sysaro.android.zxlib.view.bottombar.BottomBarItem;
import com.sysaro.android.zxlib.view.bottombar.BottomBarLayout;
import com.yjhb.android.feibang.R;
import com.zx.core.code.fragment.AA_HallFragment;
import com.zx.core.code.fragment.AA_IMFragment;
import com.zx.core.code.fragment.AA_MyFragment;
import com.zx.core.code.fragment.HomeFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.base.net.NetworkApi;
import app.game.ui.HomeFragment2;
import app.helper.KeyValue;
import app.net.core.AppGlobal;
import app.userinfo.UserInfoPresenter;

/**
 * 主界面：底部导航栏与其五个页面（首页、大厅、游戏、消息、我的）；
 * EventBus 消息 REQUEST_MAIN_SWITCH_FRAGMENT 携带要切换到的页面序号；REQUEST_USER_UPDATE 重新取用户信息
 */
public class MainActivity extends BaseActivity<NetworkApi> implements BottomBarLayout.OnItemSelectedListener {
    public static final int TAB_HOME = 0, TAB_HALL = 1, TAB_GAME = 2, TAB_MSG = 3, TAB_MY = 4;

    public BottomBarLayout bottomBarLayout;
    /** 各页面，按导航栏的位置；没有的页面为 null，其导航项隐藏 */
    public final Fragment[] fragments = new Fragment[5];
    public int currentTab = -1;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public NetworkApi createPresenter() {
        return null;
    }

    @Override
    public void onInitUI() {
        fragments[TAB_HOME] = new HomeFragment();
        fragments[TAB_HALL] = new AA_HallFragment();
        // 游戏页只在启动时取到的 ShowGame 配置打开时显示（StartupGameCallback）
        if (Boolean.TRUE.equals(AppGlobal.getInstance().cache.get("showGame"))) {
            fragments[TAB_GAME] = new HomeFragment2();
        }
        fragments[TAB_MSG] = new AA_IMFragment();
        fragments[TAB_MY] = new AA_MyFragment();
        bottomBarLayout = findViewById(R.id.main_bottom_bar);
        for (int i = 0; i < fragments.length; i++) {
            bottomBarLayout.getChildAt(i).setVisibility(fragments[i] == null ? View.GONE : View.VISIBLE);
        }
        bottomBarLayout.setOnItemSelectedListener(this);
        switchFragment(TAB_HOME);
    }

    @Override
    public void onRegEvent() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onInitData() {
    }

    @Override
    public void onItemSelected(BottomBarItem bottomBarItem, int previousPosition, int currentPosition) {
        switchFragment(currentPosition);
    }

    /** 显示第 index 个页面，隐藏当前页面 */
    public void switchFragment(int index) {
        if (index < 0 || index >= fragments.length || fragments[index] == null) {
            bottomBarLayout.setCurrentItem(currentTab);
            return;
        }
        bottomBarLayout.setCurrentItem(index);
        if (index == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0) {
            fragments[currentTab].setUserVisibleHint(false);
            transaction.hide(fragments[currentTab]);
        }
        Fragment target = fragments[index];
        target.setUserVisibleHint(true);
        if (target.isAdded()) {
            transaction.show(target);
        } else {
            transaction.add(R.id.main_container, target);
        }
        transaction.commitAllowingStateLoss();
        currentTab = index;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg(KeyValue msg) {
        if ("REQUEST_MAIN_SWITCH_FRAGMENT".equals(msg.key) && msg.value instanceof Integer) {
            switchFragment((Integer) msg.value);
        } else if ("REQUEST_USER_UPDATE".equals(msg.key)) {
            // the user changed (profile, payments...): reload it; UserInfoPresenter posts USER_UPDATE_OK
            new UserInfoPresenter(null).loadUserInfo();
        }
    }

    @Override
    public boolean isDoubleClickExit() {
        return true;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
