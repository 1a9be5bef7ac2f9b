/*
 * Shows an embedded XWPageFragment game page for the current App.userInfo, or an EmptyView login
 * prompt when no user is set. initData starts an OAID fetch if none is cached, labels the prompt's
 * reload button, then calls loadGamePage. An EventBus message with key USER_UPDATE_OK runs
 * loadGamePage again, so a later login replaces the prompt with the page. EventBus registration in
 * initViews is paired with unregistration in onDestroy.
 */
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

import app.oaid.PayFlags;
import app.helper.AppHelper;
import app.helper.KeyValue;
import app.oaid.OaidManager;
import app.base.BaseFragment;
import app.mvp.BasePresenter;
import app.net.core.AppUtils;

import androidx.fragment.app.FragmentTransaction;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class V2GameFragment extends BaseFragment {
    @BindView(R.id.emptyView)
    public EmptyView emptyView;

    /**
     * Holds the page built by the latest loadGamePage call, or null when there was no user at that
     * time.
     */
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
    public void initViews() {
        EventBus.getDefault().register(this);
        emptyView.setOnReloadClickListener(new EmptyView.OnReloadClickListener() {
            @Override
            public void onReloadClick(EmptyView view) {
                // When PayFlags.isRefreshing is set, the reload button runs AppHelper.oneKeyLogin;
                // otherwise it opens PhoneLoginActivity.
                if(PayFlags.isRefreshing)
                    AppHelper.oneKeyLogin(getActivity());
                else
                    AppUtils.startActivityOfClass(getActivity(), PhoneLoginActivity.class);
            }
        });
    }

    @Override
    public void initData() {
        FragmentActivity activity = getActivity();
        // create the shared helper only once
        if (OaidManager.INSTANCE.getCachedOaid() == null) {
            // The fetch starts only while nothing is cached; loadGamePage reads whatever is cached
            // at the moment it runs.
            OaidManager.INSTANCE.fetchOaid(OaidManager.DefaultResultCallback.INSTANCE);
        }
        emptyView.getEmptyReloadTv().setText("去登录");
        loadGamePage();
    }

    public final void loadGamePage(){
        OaidManager helper = OaidManager.INSTANCE;
        UserInfo user = App.userInfo;
        XWPageFragment fragment;
        if (user != null) {
            // The page is built with the user's id, page type 0, a red bar with a white title, no
            // bottom tab and a floating menu. msaOAID receives the cached OAID as it stands at
            // this call.
            fragment = XWPageFragment.newInstance(new XWADPageConfig.Builder(user.getId()).pageType(0)
                    .actionBarBgColor("#ff4b2b").actionBarTitleColor("#ffffff").setNoBottomTab(true)
                    .actionBarTitle("简单游戏").setShowFloatMenu(true).msaOAID(helper.getCachedOaid()).build());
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
            // Replace swaps out any page from an earlier call instead of stacking another one in
            // R.id.fl.
            manager.replace(R.id.fl, currentFragment);
            manager.commitAllowingStateLoss();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering here stops onMsg from reaching a destroyed fragment's views.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * MAIN delivery keeps loadGamePage's view changes and fragment transaction on the UI thread.
     * Messages with any other key are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg(KeyValue msg){
        if(msg.key.equals("USER_UPDATE_OK")){
            loadGamePage();
        }
    }

    @Override
    public void initListeners() {
    }
}
