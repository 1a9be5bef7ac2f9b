package com.zx.core.code.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.king.zxing.R;
import com.yjhb.android.feibang.App;
import com.zx.core.code.v2.mvp.V2ServiceApi;

import app.dialog.RedPacketPanel;
import app.feedback.presenter.ReservePresenter;
import app.feedback.presenter.ShopCheckCallback;
import app.main.view.BooleanView;
import app.image.CommonUtilsKt;
import app.hall.ui.InviteInfoBinder;
import app.oaid.ConfigManager;
import app.oaid.DomainConfig;
import app.helper.AppHelper;
import app.base.BaseFragment;
import app.base.net.NetworkApi;
import app.net.core.AppUtils;

import java.text.DecimalFormat;
import java.util.HashMap;

public class AA_InvitationFragment extends BaseFragment implements BooleanView, DialogInterface.OnDismissListener {
    @BindView(R.id.back)            public View back;
    @BindView(2131297762)           public View reward_iv;
    @BindView(2131297133)           public TextView invite_code_tv;
    @BindView(2131297132)           public View invite_code_layout;
    @BindView(2131297144)           public TextView invite_reward_rule_tv;
    @BindView(2131297143)           public TextView invite_reward_rule2_tv;
    @BindView(2131297145)           public TextView invite_reward_tips_tv;
    @BindView(2131297617)           public ImageView promotion_bonus_iv;
    @BindView(2131297129)           public ImageView invi_fission_red_pack;
    @BindView(2131297700)           public TextView red_pack_desc_tv;
    @BindView(2131297135)           public TextView invite_host_tv;
    @BindView(2131297307)           public TextView look_leader_tv;
    @BindView(2131297136)           public ImageView invite_introduction_iv;
    @BindView(2131297131)           public ImageView invite_case_iv;
    @BindView(2131296957)           public ImageView fuli_iv;
    @BindView(2131298410)           public ImageView yaoqing_iv;
    @BindView(2131296886)           public ImageView fencheng_iv;
    @BindView(2131298414)           public ImageView youxi_iv;
    @BindView(2131296587)           public ImageView clickanim_iv;
    @BindView(2131297147)           public TextView invite_title_tv;
    @BindView(2131297430)           public View myPromotionFriend;

    public boolean firstShow = true;

    @Override
    public void showFlag(boolean bl) {
        if (reward_iv != null) {
            reward_iv.setVisibility(View.VISIBLE);
            AppUtils.startPulseAnimation(reward_iv);
        }
        // 第一次进入提示
        if (firstShow) {
            firstShow = false;
            Dialog dialog = new RedPacketPanel(this);
            dialog.setOnDismissListener(this);
            dialog.show();
        }
    }

    @Override
    public void initData() {
        reward_iv.setVisibility(View.GONE);
        ReservePresenter presenter = (ReservePresenter) this.presenter;
        V2ServiceApi api = presenter.api;
        if (api != null) {
            AppUtils.subscribe(api.userReward(), new ShopCheckCallback(presenter));
        }
    }

    @Override
    public void initViews() {
        loadImage(promotion_bonus_iv, "promotion_bonus.png");
        loadImage(invi_fission_red_pack, "fission_bonus.png");
        loadImage(invite_introduction_iv, "invite_Introduction.png");
        loadImage(invite_case_iv, "invite_case.png");
        loadImage(fuli_iv, "invite_fuli_icon.png");
        loadImage(yaoqing_iv, "yaoqing.png");
        loadImage(fencheng_iv, "fencheng.png");
        loadImage(youxi_iv, "youxi.png");
        if (myPromotionFriend != null) {
            ScaleAnimation animation = new ScaleAnimation(0.9F, 1.1F, 0.9F, 1.1F,
                    Animation.RELATIVE_TO_SELF, 0.5F,
                    Animation.RELATIVE_TO_SELF, 0.5F);
            animation.setDuration(1000);
            animation.setRepeatMode(Animation.REVERSE);
            animation.setRepeatCount(Animation.INFINITE);
            myPromotionFriend.startAnimation(animation);
        }
        ConfigManager.INSTANCE.loadTaskConfigs(new InviteInfoBinder(this));
    }

    @Override
    public void initListeners() {

    }

    public final String formatPercent(float f) {
        return new DecimalFormat("#.#%").format(f);
    }

    public final void loadImage(ImageView imageView, String name) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        Glide.with(this)
                .load("https://" + DomainConfig.appDomain + '/' + "commonImages/invitation/" + name)
                .into(imageView);
    }

    @OnClick(2131297307)
    public void look_leader_tv() {
        if (App.userInfo != null) {
            HashMap<String, String> p = new HashMap<>();
            p.put("token", App.token);
            p.put("isLeader", String.valueOf(App.userInfo.getIsLeader()));
            AppHelper.openH5Page(getActivity(), "pages/invitation/leader", p);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        ReservePresenter presenter = (ReservePresenter) this.presenter;
        V2ServiceApi api = presenter.api;
        if (api != null) {
            AppUtils.subscribe(api.userReward(), new ShopCheckCallback(presenter));
        }
    }

    @Override
    public void onFailure(int code, String errorMsg) {

    }

    @Override
    public int getLayoutId() {
        return 2131493211;
    }

    @Override
    public NetworkApi createPresenter() {
        return new ReservePresenter(this);
    }
}
