/*
 * Connects the invitation fragment's layout to its fields and click actions: the constructor finds
 * each view by id, stores it in the fragment, and attaches a debouncing click listener. Clicks
 * lead to dialogs (invite, red packet), native activities, H5 pages, share actions and the
 * clipboard, with login checks in front of the QR code and all four share buttons. Each view that
 * gets a listener is also kept in a field of this class so unbind can detach it. Construction must
 * come before the fragment's initViews and initData, which dereference these fields, and unbind
 * may run only once.
 */
package com.zx.core.code.fragment;

import android.app.Dialog;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.king.zxing.R;
import com.yjhb.android.feibang.App;
import com.zx.core.code.entity.UserInfo;
import com.zx.core.code.v2.activity.PromotionCaseActivity;
import com.zx.core.code.v2.activity.PromotionStrategyActivity;

import app.dialog.InviteDialog;
import app.dialog.RedPacketPanel;
import app.hall.ui.CopyLinkCallback;
import app.oaid.DomainConfig;
import app.helper.AppHelper;
import app.helper.ShareHelper2;
import app.helper.ShareOwnerCallback;
import app.net.core.AppUtils;

import java.util.HashMap;

/**
 * Holds the bound fragment, plus one reference per clickable view so its listener can be removed
 * later.
 */
public class AA_InvitationFragment_ViewBinding implements Unbinder {
    public AA_InvitationFragment target;
    public View qrCodeView;
    public View backView;
    public View rewardView;
    public View lookLeaderView;
    public View inviteIntroductionView;
    public View inviteCaseView;
    public View myPromotionFriendView;
    public View titleRightView;
    public View promotionRewardView;
    public View fissionRankView;
    public View wxView;
    public View pyqView;
    public View qqView;
    public View shareLinkView;
    public View copyView;
    public View openRedPackView;
    public View lookInviteView;

    /**
     * Utils.findRequiredView throws if an id is missing from the layout, so any id removed from
     * the layout must also be removed here.
     */
    public AA_InvitationFragment_ViewBinding(final AA_InvitationFragment target, View source) {
        this.target = target;

        View view;
        // The QR view is cast to FrameLayout only to check its type; the fragment keeps no field
        // for it.
        view = Utils.findRequiredView(source, com.yjhb.android.feibang.R.id.QRCode_iv, "field 'QRCode_iv' and method 'QRCode'");
        FrameLayout layout = Utils.castView(view, com.yjhb.android.feibang.R.id.QRCode_iv, "field 'QRCode_iv'", FrameLayout.class);
        this.qrCodeView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so one quick double tap opens a
        // single dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The invite dialog opens only when the login check passes.
                if (AppHelper.checkLogin(target.context)) {
                    new InviteDialog(target).show();
                }
            }
        });
        target.clickanim_iv = Utils.findRequiredViewAsType(source, com.yjhb.android.feibang.R.id.clickanim_iv, "field 'clickanim_iv'", ImageView.class);
        // Uses the id constant from com.king.zxing.R rather than the app's R, unlike the other
        // bindings.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'back'");
        target.back = view;
        this.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getActivity().finish();
            }
        });
        view = Utils.findRequiredView(source, com.yjhb.android.feibang.R.id.reward_iv, "field 'reward_iv' and method 'reward_iv'");
        target.reward_iv = view;
        this.rewardView = view;
        // Opens the same panel as open_red_pack_tv, and also uses the fragment as dismiss listener
        // so closing it re-requests the reward state.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                Dialog dialog = new RedPacketPanel(target);
                dialog.setOnDismissListener(target);
                dialog.show();
            }
        });
        target.invite_code_tv = Utils.findRequiredViewAsType(source, com.yjhb.android.feibang.R.id.invite_code_tv, "field 'invite_code_tv'", TextView.class);
        target.invite_code_layout = Utils.findRequiredView(source, com.yjhb.android.feibang.R.id.invite_code_layout, "field 'invite_code_layout'");
        target.invite_reward_rule_tv = Utils.findRequiredViewAsType(source, com.yjhb.android.feibang.R.id.invite_reward_rule_tv, "field 'invite_reward_rule_tv'", TextView.class);
        target.invite_reward_rule2_tv = Utils.findRequiredViewAsType(source, com.yjhb.android.feibang.R.id.invite_reward_rule2_tv, "field 'invite_reward_rule2_tv'", TextView.class);
        target.invite_reward_tips_tv = Utils.findRequiredViewAsType(source, com.yjhb.android.feibang.R.id.invite_reward_tips_tv, "field 'invite_reward_tips_tv'", TextView.class);
        target.promotion_bonus_iv = Utils.findRequiredViewAsType(source, com.yjhb.android.feibang.R.id.promotion_bonus_iv, "field 'promotion_bonus_iv'", ImageView.class);
        target.invi_fission_red_pack = Utils.findRequiredViewAsType(source, com.yjhb.android.feibang.R.id.invi_fission_red_pack, "field 'invi_fission_red_pack'", ImageView.class);
        target.red_pack_desc_tv = Utils.findRequiredViewAsType(source, com.yjhb.android.feibang.R.id.red_pack_desc_tv, "field 'red_pack_desc_tv'", TextView.class);
        target.invite_host_tv = Utils.findRequiredViewAsType(source, com.yjhb.android.feibang.R.id.invite_host_tv, "field 'invite_host_tv'", TextView.class);
        // The handler just calls the fragment's look_leader_tv method, which holds the user and
        // token logic.
        view = Utils.findRequiredView(source, com.yjhb.android.feibang.R.id.look_leader_tv, "field 'look_leader_tv' and method 'look_leader_tv'");
        target.look_leader_tv = Utils.castView(view, com.yjhb.android.feibang.R.id.look_leader_tv, "field 'look_leader_tv'", TextView.class);
        this.lookLeaderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.look_leader_tv();
            }
        });
        // The introduction and case images open native activities rather than H5 pages.
        view = Utils.findRequiredView(source, com.yjhb.android.feibang.R.id.invite_introduction_iv, "field 'invite_introduction_iv' and method 'inviteIntroduction'");
        target.invite_introduction_iv = Utils.castView(view, com.yjhb.android.feibang.R.id.invite_introduction_iv, "field 'invite_introduction_iv'", ImageView.class);
        this.inviteIntroductionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                AppUtils.startActivity(target.getActivity(), PromotionStrategyActivity.class);
            }
        });
        view = Utils.findRequiredView(source, com.yjhb.android.feibang.R.id.invite_case_iv, "field 'invite_case_iv' and method 'inviteCase'");
        target.invite_case_iv = Utils.castView(view, com.yjhb.android.feibang.R.id.invite_case_iv, "field 'invite_case_iv'", ImageView.class);
        this.inviteCaseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                AppUtils.startActivity(target.getActivity(), PromotionCaseActivity.class);
            }
        });
        target.fuli_iv = Utils.findRequiredViewAsType(source, com.yjhb.android.feibang.R.id.fuli_iv, "field 'fuli_iv'", ImageView.class);
        target.yaoqing_iv = Utils.findRequiredViewAsType(source, com.yjhb.android.feibang.R.id.yaoqing_iv, "field 'yaoqing_iv'", ImageView.class);
        target.fencheng_iv = Utils.findRequiredViewAsType(source, com.yjhb.android.feibang.R.id.fencheng_iv, "field 'fencheng_iv'", ImageView.class);
        target.youxi_iv = Utils.findRequiredViewAsType(source, com.yjhb.android.feibang.R.id.youxi_iv, "field 'youxi_iv'", ImageView.class);
        target.invite_title_tv = Utils.findRequiredViewAsType(source, com.yjhb.android.feibang.R.id.invite_title_tv, "field 'invite_title_tv'", TextView.class);
        // Opens the promotion H5 page with no extra parameters.
        view = Utils.findRequiredView(source, com.yjhb.android.feibang.R.id.myPromotionFriend, "field 'myPromotionFriend' and method 'myPromotionFriend'");
        target.myPromotionFriend = view;
        this.myPromotionFriendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                AppHelper.openH5Page(target.getActivity(), "pages/invitation/promotion", null);
            }
        });
        // The view is not stored in the fragment, only here so its listener can be cleared; the
        // first argument is the rule key "invitation_rule".
        view = Utils.findRequiredView(source, com.yjhb.android.feibang.R.id.title_right_tv, "method 'title_right_tv'");
        this.titleRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                AppHelper.openRulesPage(target.getActivity(), "invitation_rule", "\u9080\u8bf7\u89c4\u5219");
            }
        });
        // This view and invi_fission_rank open the same ranking page; only the row parameter
        // differs, "0" here and "1" there.
        view = Utils.findRequiredView(source, com.yjhb.android.feibang.R.id.promotionReward, "method 'promotionReward'");
        this.promotionRewardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                HashMap<String, String> map = new HashMap<>();
                map.put("row", "0");
                AppHelper.openH5Page(target.getActivity(), "pages/home/popularize_ranking/popularizeRanking", map);
            }
        });
        view = Utils.findRequiredView(source, com.yjhb.android.feibang.R.id.invi_fission_rank, "method 'invi_fission_rank'");
        this.fissionRankView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                HashMap<String, String> map = new HashMap<>();
                map.put("row", "1");
                AppHelper.openH5Page(target.getActivity(), "pages/home/popularize_ranking/popularizeRanking", map);
            }
        });
        // The wx, pyq and qq buttons each check login, then ask the shared ShareHelper2 instance
        // to share to a different target.
        view = Utils.findRequiredView(source, com.yjhb.android.feibang.R.id.wx, "method 'wx'");
        this.wxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                if (AppHelper.checkLogin(target.context)) {
                    ShareHelper2.getInstance().shareToSession(target.getActivity());
                }
            }
        });
        view = Utils.findRequiredView(source, com.yjhb.android.feibang.R.id.pyq, "method 'pyq'");
        this.pyqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                if (AppHelper.checkLogin(target.context)) {
                    ShareHelper2.getInstance().shareToTimeline(target.getActivity());
                }
            }
        });
        view = Utils.findRequiredView(source, com.yjhb.android.feibang.R.id.qq, "method 'qq'");
        this.qqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                if (AppHelper.checkLogin(target.context)) {
                    ShareHelper2.getInstance().shareToPlatform(target.getActivity());
                }
            }
        });
        // Instead of sharing directly, share info is fetched first; the result goes to
        // ShareOwnerCallback, which wraps a CopyLinkCallback bound to the fragment.
        view = Utils.findRequiredView(source, com.yjhb.android.feibang.R.id.shareLink, "method 'shareLink'");
        this.shareLinkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                if (AppHelper.checkLogin(target.context)) {
                    ShareHelper2 helper = ShareHelper2.getInstance();
                    CopyLinkCallback callback = new CopyLinkCallback(target);
                    helper.fetchShareInfo(new ShareOwnerCallback(helper, callback));
                }
            }
        });
        // Copies the user's id, not the invite code text, and shows a toast; nothing happens when
        // no user is loaded.
        view = Utils.findRequiredView(source, com.yjhb.android.feibang.R.id.copy_tv, "method 'onCopy'");
        this.copyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                UserInfo userInfo = App.userInfo;
                if (userInfo != null) {
                    AppUtils.copyToClipboard(target.context, userInfo.getId());
                    AppUtils.showToast("\u5df2\u590d\u5236");
                }
            }
        });
        // Matches the reward_iv handler so both entry points run the same dismiss-driven refresh.
        view = Utils.findRequiredView(source, com.yjhb.android.feibang.R.id.open_red_pack_tv, "method 'open_red_pack_tv'");
        this.openRedPackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                Dialog dialog = new RedPacketPanel(target);
                dialog.setOnDismissListener(target);
                dialog.show();
            }
        });
        view = Utils.findRequiredView(source, com.yjhb.android.feibang.R.id.look_invite_tv, "method 'look_invite_tv'");
        this.lookInviteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                AppHelper.openWebView(target.getActivity(),
                        "https://" + DomainConfig.appDomain + '/' + "html/refreshpack.html",
                        "\u9080\u8bf7\u60ac\u8d4f\u4e3b\u5956\u52b1");
            }
        });
    }

    @Override
    public void unbind() {
        AA_InvitationFragment target = this.target;
        // A second unbind call fails here, because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Clearing the fragment's view fields lets the views be freed; fragment methods that still
        // run afterwards must tolerate nulls, as showFlag does.
        target.clickanim_iv = null;
        target.back = null;
        target.reward_iv = null;
        target.invite_code_tv = null;
        target.invite_code_layout = null;
        target.invite_reward_rule_tv = null;
        target.invite_reward_rule2_tv = null;
        target.invite_reward_tips_tv = null;
        target.promotion_bonus_iv = null;
        target.invi_fission_red_pack = null;
        target.red_pack_desc_tv = null;
        target.invite_host_tv = null;
        target.look_leader_tv = null;
        target.invite_introduction_iv = null;
        target.invite_case_iv = null;
        target.fuli_iv = null;
        target.yaoqing_iv = null;
        target.fencheng_iv = null;
        target.youxi_iv = null;
        target.invite_title_tv = null;
        target.myPromotionFriend = null;

        // Each listener is removed before its reference is dropped, so a late click cannot reach a
        // fragment whose views are already gone.
        this.qrCodeView.setOnClickListener(null);
        this.qrCodeView = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.rewardView.setOnClickListener(null);
        this.rewardView = null;
        this.lookLeaderView.setOnClickListener(null);
        this.lookLeaderView = null;
        this.inviteIntroductionView.setOnClickListener(null);
        this.inviteIntroductionView = null;
        this.inviteCaseView.setOnClickListener(null);
        this.inviteCaseView = null;
        this.myPromotionFriendView.setOnClickListener(null);
        this.myPromotionFriendView = null;
        this.titleRightView.setOnClickListener(null);
        this.titleRightView = null;
        this.promotionRewardView.setOnClickListener(null);
        this.promotionRewardView = null;
        this.fissionRankView.setOnClickListener(null);
        this.fissionRankView = null;
        this.wxView.setOnClickListener(null);
        this.wxView = null;
        this.pyqView.setOnClickListener(null);
        this.pyqView = null;
        this.qqView.setOnClickListener(null);
        this.qqView = null;
        this.shareLinkView.setOnClickListener(null);
        this.shareLinkView = null;
        this.copyView.setOnClickListener(null);
        this.copyView = null;
        this.openRedPackView.setOnClickListener(null);
        this.openRedPackView = null;
        this.lookInviteView.setOnClickListener(null);
        this.lookInviteView = null;
    }
}
