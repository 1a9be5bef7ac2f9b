/*
 * Binds the invitation page of AA_InvitationFragment from a JSONObject of reward settings. invoke
 * starts the hint animation, sets the back button by host activity, shows the invite code, writes
 * the title total and an eight-line rules text, attaches leader and rules links through
 * InviteLeaderClickListener and InviteRuleClickListener, and fills the red-packet, member share
 * and leader button texts. Styling comes from nesting AppUtils span helpers over plain strings.
 */
package app.hall.ui;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.text.method.LinkMovementMethod;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.yjhb.android.feibang.App;
import com.zx.core.code.activity.MainActivity;
import com.zx.core.code.fragment.AA_InvitationFragment;
import com.zx.core.code.v2.activity.V2InviteFriendActivity;

import app.net.core.AppUtils;
import app.net.core.LogUtils;
import kotlin.jvm.functions.Function1;

import java.math.BigDecimal;
import java.util.Objects;

public final class InviteInfoBinder implements Function1 {
    public final AA_InvitationFragment fragment;

    public InviteInfoBinder(AA_InvitationFragment aa_invitationfragment) {
        super();
        this.fragment = aa_invitationfragment;
    }

    @Override
    public final Object invoke(final Object jsonobject) {
        final AA_InvitationFragment aa_fragment1 = this.fragment;
        final JSONObject jsonObject = (JSONObject) jsonobject;
        // The whole binding sits in one try: any exception, such as a null amount or a background
        // that is not an AnimationDrawable, is logged and stops the remaining setText calls, while
        // views already set keep their new values.
        Objects.requireNonNull(aa_fragment1);
        try {
            ((AnimationDrawable) aa_fragment1.clickanim_iv.getBackground()).start();
            // Hosted in MainActivity the back button is hidden, in V2InviteFriendActivity it is
            // shown; any other context leaves it as it was.
            if (aa_fragment1.context instanceof MainActivity) {
                aa_fragment1.back.setVisibility(View.GONE);
            } else if (aa_fragment1.context instanceof V2InviteFriendActivity) {
                aa_fragment1.back.setVisibility(View.VISIBLE);
            }
            if (App.userInfo != null) {
                aa_fragment1.invite_code_layout.setVisibility(View.VISIBLE);
                String content = "我的邀请码是：" + App.userInfo.getId();
                // The span starts at 7, the length of the prefix 我的邀请码是：, so only the id is
                // colored; for id 12345 the range is 7 to 12.
                CharSequence spancontent1 = AppUtils.applyColorSpan(content, 7, content.length(), Color.parseColor("#FFF60D"));
                aa_fragment1.invite_code_tv.setText(spancontent1);
            } else {
                aa_fragment1.invite_code_layout.setVisibility(View.GONE);
            }
            // These three amounts feed both the rule lines and the title total; if one comes back
            // null, the add in the title throws and the catch ends the binding.
            BigDecimal rule4 = jsonObject.getBigDecimal("userFreshParentReward");
            BigDecimal rule5 = jsonObject.getBigDecimal("withdrawParentRewardOne");
            BigDecimal rule6 = jsonObject.getBigDecimal("withdrawParentRewardTwo");
            String invite_detail1 = rule4 + "元";
            String invite_detail2 = rule5 + "元";
            String invite_detail3 = rule6 + "元";
            String invite_detail4 = "一级" + aa_fragment1.formatPercent(jsonObject.getFloatValue("taskShareRewardOne"));
            String invite_detail5 = "二级" + aa_fragment1.formatPercent(jsonObject.getFloatValue("taskShareRewardTwo"));
            String invite_detail6 = "一级" + aa_fragment1.formatPercent(jsonObject.getFloatValue("gameRewardOne"));
            String invite_detail7 =
                    "二级" + aa_fragment1.formatPercent(jsonObject.getFloatValue("gameRewardTwo"));
            String invite_detail8 = jsonObject.getString("specialBigRewardMaxMoney") + "元";
            String transfer1 = aa_fragment1.formatPercent(jsonObject.getFloatValue("vipRate"));
            String transfer2 = aa_fragment1.formatPercent(jsonObject.getFloatValue("refreshRate"));
            String transfer3 = jsonObject.getString("bindingWeChatRewardRange");
            // The title total is the exact BigDecimal sum, e.g. 1 + 2 + 0.5 gives 邀请好友得3.5元现金奖励.
            String title = "邀请好友得" + (rule4.add(rule5).add(rule6)) + "元现金奖励";

            aa_fragment1.invite_title_tv.setText(title);

            // The span helpers below find their targets by matching text, so any wording change
            // here must be copied into the keyword strings of the size, color and bold passes.
            String invite_reward_rule = "1、一级好友完成新手福利，奖励您" + invite_detail1 + "\n" +
                    "2、一级好友完成首次提现，奖励您" + invite_detail2 + "\n" +
                    "3、二级好友完成首次提现，奖励您" + invite_detail3 + "\n" +
                    "4、悬赏任务分成：" + invite_detail4 + "，" + invite_detail5 + "\n" +
                    "5、游戏试玩分成：" + invite_detail6 + "，" + invite_detail7 + "\n" +
                    "6、巨额推广排行榜奖励、裂变奖励（详情见下方奖励四、奖励五：查看榜单）\n" +
                    "7、邀请新用户登录，获得拆红包机会（单个红包最高" + invite_detail8 + "）\n" +
                    "8、邀请悬赏主奖励（详情见下方奖励八）";

            // Passes run innermost first: color all eight amounts with -54234, shrink the three
            // parenthetical notes to 0.8, gray those notes, color invite_detail8 with -54234 again
            // because it sits inside a grayed note, then bold each numbered headline without its
            // note.
            CharSequence spancontent2 =
                    AppUtils.applyStyleSpansToKeywords(AppUtils.applyForegroundColorToKeywords(
                            AppUtils.applyForegroundColorToKeywords(AppUtils.applyRelativeSizeSpans(AppUtils.applyForegroundColorToKeywords(invite_reward_rule, -54234,
                                    invite_detail1, invite_detail2, invite_detail3,
                                    invite_detail4, invite_detail5, invite_detail6,
                                    invite_detail7, invite_detail8), 0.8f,
                                    "（详情见下方奖励四、奖励五：查看榜单）",
                                    "（单个红包最高" + invite_detail8 + "）",
                                    "（详情见下方奖励八）"),
                                    Color.parseColor("#666666"),
                                    "（详情见下方奖励四、奖励五：查看榜单）",
                                    "（单个红包最高" + invite_detail8 + "）",
                                    "（详情见下方奖励八）"),
                            -54234,
                            invite_detail8
                    ), Typeface.BOLD,
                            "1、一级好友完成新手福利，奖励您" + invite_detail1,
                            "2、一级好友完成首次提现，奖励您" + invite_detail2,
                            "3、二级好友完成首次提现，奖励您" + invite_detail3,
                            "4、悬赏任务分成：" + invite_detail4 + "，" + invite_detail5,
                            "5、游戏试玩分成：" + invite_detail6 + "，" + invite_detail7,
                            "6、巨额推广排行榜奖励、裂变奖励",
                            "7、邀请新用户登录，获得拆红包机会",
                            "8、邀请悬赏主奖励");
            aa_fragment1.invite_reward_rule_tv.setText(spancontent2);



            String content5 = "能在30天内邀请50个以上新用户，并且仍有能力邀请更多，可申请“掌门人(点击进入)”," +
                    "与星河平台深入合作：永久分成、多级奖励、万元十万元活动奖励，福利政策应有尽有！";
            // Binds InviteLeaderClickListener to the keyword 掌门人(点击进入) inside the sentence.
            CharSequence spannableStringBuilder = AppUtils.applyClickSpan(content5,
                    new InviteLeaderClickListener(aa_fragment1), "掌门人(点击进入)");

            // Colors the whole link keyword, then enlarges just its first three characters 掌门人 by
            // 1.35.
            CharSequence spancontent5 = AppUtils.applyRelativeSizeSpans(AppUtils.applyForegroundColorToKeywords(spannableStringBuilder,
                    -14049565, "掌门人(点击进入)"),1.35f,"掌门人");

            // LinkMovementMethod lets the TextView pass taps to the click span; without it the
            // link would not respond.
            aa_fragment1.invite_reward_rule2_tv.setMovementMethod(new LinkMovementMethod());
            aa_fragment1.invite_reward_rule2_tv.setText(spancontent5);


            String content6 = "一人多号等违规作弊将封号处理，具体请看《邀请规则》";
            // Same click-span pattern for the rules link, handled by InviteRuleClickListener.
            CharSequence spannableStringBuilder2 = AppUtils.applyClickSpan(content6,
                    new InviteRuleClickListener(aa_fragment1), "《邀请规则》");

            CharSequence spancontent6 = AppUtils.applyForegroundColorToKeywords(
                spannableStringBuilder2,-54234,"《邀请规则》");

            aa_fragment1.invite_reward_tips_tv.setMovementMethod(new LinkMovementMethod());
            aa_fragment1.invite_reward_tips_tv.setText(spancontent6);


            //邀请拆红包说明
            String content7 = "每邀请一位新好友（好友登录+绑定实名微信后,好友可得" + transfer3 + "微信红包）\n" +
                    "您可获得一次拆红包机会（单个红包最高" + invite_detail8 + "），多邀多得";

            // Innermost first: shrink the two notes to 0.8, gray them, then color the range
            // transfer3 and the cap invite_detail8 with #FF0502 on top.
            CharSequence spancontent7 = AppUtils.applyForegroundColorToKeywords(
                    AppUtils.applyForegroundColorToKeywords(
                    AppUtils.applyRelativeSizeSpans(content7,
                            0.8f,
                            "（好友登录+绑定实名微信后,好友可得" + transfer3 + "微信红包）",
                            "（单个红包最高" + invite_detail8 + "）"),
                    Color.parseColor("#9B9B9B"),
                    "（好友登录+绑定实名微信后,好友可得" + transfer3 + "微信红包）",
                    "（单个红包最高" + invite_detail8 + "）"),
            Color.parseColor("#FF0502"), transfer3, invite_detail8);

            aa_fragment1.red_pack_desc_tv.setText(spancontent7);

            String content8 = "下级好友购买会员，您拿对应金额的" + transfer1 + "分成\n" +
                    "下级好友购买刷新包，您拿对应金额的" + transfer2 + "分成";

            // Only the two share percentages get the color.
            CharSequence spancontent8 = AppUtils.applyForegroundColorToKeywords(content8,
                    Color.parseColor("#FF0502"), transfer1, transfer2);

            aa_fragment1.invite_host_tv.setText(spancontent8);

            // Leader flag 1 shows 查看掌门人, any other value 申请掌门人; with App.userInfo null this call
            // throws into the catch after every other view is set.
            aa_fragment1.look_leader_tv.setText(App.userInfo.getIsLeader() == 1 ? "查看掌门人" : "申请掌门人");

        } catch (Exception e) {
            LogUtils.logThrowable(LogUtils.tag, e);
        }
        return null;
    }
}
