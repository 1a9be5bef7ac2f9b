package com.zx.core.code.v2.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.sysaro.android.zxlib.view.EmptyView;
import com.xianwan.sdklibrary.helper.XWADPageConfig;
import com.xianwan.sdklibrary.page.XWPageFragment;
import com.yjhb.android.feibang.App;
import com.yjhb.android.feibang.R;
import com.zx.core.code.activity.PhoneLoginActivity;
import com.zx.core.code.entity.UserInfo;

import core.app.main.common.login.LoginConfig;
import core.app.main.common.util.LoginHelper;
import core.app.main.common.util.MessageEvent;
import core.app.main.common.util.OaidHelper;
import core.mvp.lib.app.base.BaseFragment;
import app.mvp.BasePresenter;
import core.mvp.lib.app.util.ActivityUtils;

import androidx.fragment.app.FragmentTransaction;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class V2GameFragment extends BaseFragment {
    @BindView(R.id.emptyView)
    public EmptyView emptyView;

    public Fragment currentFragment;
    @Override
    public int getLayoutId() {
        return R.layout.v2_fragment_game;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        emptyView.setOnReloadClickListener(new EmptyView.OnReloadClickListener() {
            @Override
            public void onReloadClick(EmptyView view) {
                if(LoginConfig.quickLoginEnabled)
                    LoginHelper.quickLogin(getActivity());
                else
                    ActivityUtils.startActivity(getActivity(), PhoneLoginActivity.class);
            }
        });
    }

    @Override
    public void initData() {
        FragmentActivity activity = getActivity();
        // create the shared helper only once
        if (OaidHelper.instance == null) {
            OaidHelper.instance = new OaidHelper(activity);
        }
        emptyView.getEmptyReloadTv().setText("去登录");
        loadGamePage();
    }

    public final void loadGamePage(){
        OaidHelper helper = OaidHelper.getInstance();
        UserInfo user = App.userInfo;
        XWPageFragment fragment;
        if (user != null) {
            fragment = XWPageFragment.newInstance(new XWADPageConfig.Builder(user.getId()).pageType(0)
                    .actionBarBgColor("#ff4b2b").actionBarTitleColor("#ffffff").setNoBottomTab(true)
                    .actionBarTitle("简单游戏").setShowFloatMenu(true).msaOAID(helper.oaid).build());
        } else {
            fragment = null;
        }
        currentFragment = fragment;
        if(fragment == null){
            emptyView.setVisibility(View.VISIBLE);
            emptyView.showTips("您还有登录哦~",true);
        }else{
            emptyView.setVisibility(View.GONE);
            FragmentTransaction manager = getChildFragmentManager().beginTransaction();
            manager.replace(R.id.fl, currentFragment);
            manager.commitAllowingStateLoss();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg(MessageEvent msg){
        if(msg.message.equals("USER_UPDATE_OK")){
            loadGamePage();
        }
    }

    @Override
    public void initListener() {
    }
}
