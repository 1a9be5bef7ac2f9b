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

import app.activity.callbacks.MultiAccountWarningHandler;
import app.feedback.presenter.VipConfigPresenter;
import app.game.ui.HomeFragment2;
import app.helper.KeyValue;
import app.mvp.MessageDialogTask;
import app.mvp.task.TaskListPresenter;
import app.mvp.task.TaskListView;
import app.net.core.AppGlobal;
import app.oaid.ConfigManager;
import app.userinfo.UserInfoPresenter;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * 主界面：底部导航栏与其五个页面（首页、大厅、游戏、消息、我的）；
 * EventBus 消息 REQUEST_MAIN_SWITCH_FRAGMENT 携带要切换到的页面序号；启动后依次执行 MainActivityTask 的各项工作
 * （版本检查、分享链接与会员配置、渠道、弹窗公告），REQUEST_SHOW_HOME_WARN_DIALOG 时提示本机登录过多个账号，REQUEST_USER_UPDATE 重新取用户信息
 */
public class MainActivity extends BaseActivity<TaskListPresenter> implements BottomBarLayout.OnItemSelectedListener, TaskListView {
    public static final int TAB_HOME = 0, TAB_HALL = 1, TAB_GAME = 2, TAB_MSG = 3, TAB_MY = 4;

    public BottomBarLayout bottomBarLayout;
    /** 各页面，按导航栏的位置；没有的页面为 null，其导航项隐藏 */
    public final Fragment[] fragments = new Fragment[5];
    public int currentTab = -1;
    public VipConfigPresenter updateHelper;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public TaskListPresenter createPresenter() {
        return new TaskListPresenter(this);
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
        updateHelper = new VipConfigPresenter(new VipConfigCallback());
        for (int kind = 0; kind < 4; kind++) {
            AppGlobal.getInstance().mainHandler.post(new MainActivityTask(kind, this));
        }
    }

    /** 弹窗公告（user/notice/eject/listAll），逐条显示 */
    @Override
    public void showTaskList(List<JSONObject> notices) {
        if (notices == null) return;
        for (JSONObject notice : notices) {
            new MessageDialogTask(notice).run();
        }
    }

    @Override
    public void onFailure(int code, String msg) {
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
        } else if ("REQUEST_SHOW_HOME_WARN_DIALOG".equals(msg.key)) {
            ConfigManager.INSTANCE.getClient().invokeService("getMultipleDeviceInfo", new Class[0], new Object[0], new MultiAccountWarningHandler(this), (code, message) -> kotlin.Unit.INSTANCE);
        } else if ("REQUEST_USER_UPDATE".equals(msg.key)) {
            // the user changed (profile, payments...): reload it and its VIP config; UserInfoPresenter posts USER_UPDATE_OK
            updateHelper.loadVipConfigs();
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
