/*
 * Drives an invitation screen that loads its promotional images from the app domain, pulses two
 * views to draw attention, and asks the server for the user's reward state through the presenter's
 * API. The reward icon starts hidden in initData and appears only when showFlag is called; the
 * first such call also opens a RedPacketPanel. Because the fragment is that panel's dismiss
 * listener, closing it sends the same userReward request again. The companion binding class wires
 * every view and click handler into this fragment before these lifecycle hooks use them.
 */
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

/**
 * Acts both as the BooleanView that receives the reward flag and as the dismiss listener for every
 * RedPacketPanel opened from this screen.
 */
public class AA_InvitationFragment extends BaseFragment implements BooleanView, DialogInterface.OnDismissListener {
    @BindView(R.id.back)            public View back;
    @BindView(com.yjhb.android.feibang.R.id.reward_iv)           public View reward_iv;
    @BindView(com.yjhb.android.feibang.R.id.invite_code_tv)           public TextView invite_code_tv;
    @BindView(com.yjhb.android.feibang.R.id.invite_code_layout)           public View invite_code_layout;
    @BindView(com.yjhb.android.feibang.R.id.invite_reward_rule_tv)           public TextView invite_reward_rule_tv;
    @BindView(com.yjhb.android.feibang.R.id.invite_reward_rule2_tv)           public TextView invite_reward_rule2_tv;
    @BindView(com.yjhb.android.feibang.R.id.invite_reward_tips_tv)           public TextView invite_reward_tips_tv;
    @BindView(com.yjhb.android.feibang.R.id.promotion_bonus_iv)           public ImageView promotion_bonus_iv;
    @BindView(com.yjhb.android.feibang.R.id.invi_fission_red_pack)           public ImageView invi_fission_red_pack;
    @BindView(com.yjhb.android.feibang.R.id.red_pack_desc_tv)           public TextView red_pack_desc_tv;
    @BindView(com.yjhb.android.feibang.R.id.invite_host_tv)           public TextView invite_host_tv;
    @BindView(com.yjhb.android.feibang.R.id.look_leader_tv)           public TextView look_leader_tv;
    @BindView(com.yjhb.android.feibang.R.id.invite_introduction_iv)           public ImageView invite_introduction_iv;
    @BindView(com.yjhb.android.feibang.R.id.invite_case_iv)           public ImageView invite_case_iv;
    @BindView(com.yjhb.android.feibang.R.id.fuli_iv)           public ImageView fuli_iv;
    @BindView(com.yjhb.android.feibang.R.id.yaoqing_iv)           public ImageView yaoqing_iv;
    @BindView(com.yjhb.android.feibang.R.id.fencheng_iv)           public ImageView fencheng_iv;
    @BindView(com.yjhb.android.feibang.R.id.youxi_iv)           public ImageView youxi_iv;
    @BindView(com.yjhb.android.feibang.R.id.clickanim_iv)           public ImageView clickanim_iv;
    @BindView(com.yjhb.android.feibang.R.id.invite_title_tv)           public TextView invite_title_tv;
    @BindView(com.yjhb.android.feibang.R.id.myPromotionFriend)           public View myPromotionFriend;

    /**
     * Per-instance guard so that only the first showFlag call opens the panel automatically; every
     * later call only reveals and pulses the icon.
     */
    public boolean firstShow = true;

    @Override
    public void showFlag(boolean bl) {
        // The null check covers calls that arrive after unbind has cleared the bound views.
        if (reward_iv != null) {
            reward_iv.setVisibility(View.VISIBLE);
            AppUtils.startPulseAnimation(reward_iv);
        }
        // 第一次进入提示
        if (firstShow) {
            firstShow = false;
            // The panel gets this fragment as its dismiss listener, so closing it runs onDismiss
            // and re-requests the reward state.
            Dialog dialog = new RedPacketPanel(this);
            dialog.setOnDismissListener(this);
            dialog.show();
        }
    }

    @Override
    public void initData() {
        // Hidden until showFlag runs, so the icon never shows before the reward answer arrives.
        reward_iv.setVisibility(View.GONE);
        // The cast depends on createPresenter returning a ReservePresenter; changing that type
        // breaks this method and onDismiss.
        ReservePresenter presenter = (ReservePresenter) this.presenter;
        V2ServiceApi api = presenter.api;
        // With no API object the request is skipped and the icon stays hidden.
        if (api != null) {
            AppUtils.subscribe(api.userReward(), new ShopCheckCallback(presenter));
        }
    }

    @Override
    public void initViews() {
        // Each name is resolved by loadImage against the configured app domain, so these images
        // change with DomainConfig.appDomain.
        loadImage(promotion_bonus_iv, "promotion_bonus.png");
        loadImage(invi_fission_red_pack, "fission_bonus.png");
        loadImage(invite_introduction_iv, "invite_Introduction.png");
        loadImage(invite_case_iv, "invite_case.png");
        loadImage(fuli_iv, "invite_fuli_icon.png");
        loadImage(yaoqing_iv, "yaoqing.png");
        loadImage(fencheng_iv, "fencheng.png");
        loadImage(youxi_iv, "youxi.png");
        if (myPromotionFriend != null) {
            // Scales between 90% and 110% around the view's centre; with a 1000 ms duration and
            // REVERSE mode one grow-and-shrink cycle takes 2 seconds and repeats forever.
            ScaleAnimation animation = new ScaleAnimation(0.9F, 1.1F, 0.9F, 1.1F,
                    Animation.RELATIVE_TO_SELF, 0.5F,
                    Animation.RELATIVE_TO_SELF, 0.5F);
            animation.setDuration(1000);
            animation.setRepeatMode(Animation.REVERSE);
            animation.setRepeatCount(Animation.INFINITE);
            myPromotionFriend.startAnimation(animation);
        }
        // The fetched task configuration is handed to an InviteInfoBinder built around this
        // fragment.
        ConfigManager.INSTANCE.loadTaskConfigs(new InviteInfoBinder(this));
    }

    @Override
    public void initListeners() {

    }

    /**
     * The pattern multiplies by 100 and keeps at most one decimal, so 0.125f gives "12.5%" and
     * 0.1f gives "10%".
     */
    public final String formatPercent(float f) {
        return new DecimalFormat("#.#%").format(f);
    }

    public final void loadImage(ImageView imageView, String name) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        Glide.with(this)
                .load("https://" + DomainConfig.appDomain + '/' + "commonImages/invitation/" + name)
                .into(imageView);
    }

    @OnClick(com.yjhb.android.feibang.R.id.look_leader_tv)
    public void look_leader_tv() {
        // Does nothing when no user is loaded; otherwise the token and the leader flag go to the
        // H5 page as parameters.
        if (App.userInfo != null) {
            HashMap<String, String> p = new HashMap<>();
            p.put("token", App.token);
            p.put("isLeader", String.valueOf(App.userInfo.getIsLeader()));
            AppHelper.openH5Page(getActivity(), "pages/invitation/leader", p);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Same reward request as initData, sent again after any RedPacketPanel closes; firstShow
        // being already false means the panel cannot reopen by itself.
        ReservePresenter presenter = (ReservePresenter) this.presenter;
        V2ServiceApi api = presenter.api;
        if (api != null) {
            AppUtils.subscribe(api.userReward(), new ShopCheckCallback(presenter));
        }
    }

    /**
     * Failures are ignored, so the reward icon simply stays in its last state.
     */
    @Override
    public void onFailure(int code, String errorMsg) {

    }

    @Override
    public int getLayoutId() {
        return com.yjhb.android.feibang.R.layout.fragment_aa__invitation;
    }

    /**
     * Must stay a ReservePresenter because initData and onDismiss cast the presenter to that type.
     */
    @Override
    public NetworkApi createPresenter() {
        return new ReservePresenter(this);
    }
}
