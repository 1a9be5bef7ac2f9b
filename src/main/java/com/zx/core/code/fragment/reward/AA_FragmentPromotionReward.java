/*
 * Shows the invite-friends reward page for reward type 1. initData requests the summary.
 * showRankAgent converts it, fills the invite count and two amounts, closes the dialog and then
 * requests the stage list. showStages marks each stage with the friends' recent reward. Claiming
 * starts from the binder's confirm dialog, and onActionSuccess closes the dialog and reports the
 * claim. initViews also builds the period label and the sized ladder title.
 */
package com.zx.core.code.fragment.reward;

import android.text.SpannableStringBuilder;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.sysaro.android.zxlib.view.EmptyRecyclerView;
import com.yjhb.android.feibang.R;
import com.zx.core.code.adapter.reward.PromotionRewardAdapter;
import com.zx.core.code.entity.reward.PromotionReward;
import com.zx.core.code.entity.reward.Reward;
import com.zx.core.code.view.RewardView;

import app.base.BaseFragment;
import app.base.net.NetworkApi;
import app.net.core.AppUtils;
import app.widget.dialog.LoadingDialog2;
import app.reward.RewardPresenter;
import app.reward.RewardView2;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.List;

/**
 * 邀请好友版
 */
public class AA_FragmentPromotionReward extends BaseFragment implements RewardView2 {

    @BindView(R.id.reward_1)
    public RewardView reward1;
    @BindView(R.id.reward_2)
    public RewardView reward2;
    @BindView(R.id.reward_3)
    public RewardView reward3;

    @BindView(R.id.empty_tv)
    public TextView emptyTv;

    @BindView(R.id.empty_recycler_view)
    public EmptyRecyclerView emptyRecyclerView;

    @BindView(R.id.activity_time_tv)
    public TextView activity_time_tv;

    @BindView(R.id.ladder_title_tv)
    public TextView ladder_title_tv;

    public LoadingDialog2 loadingDialog;
    /**
     * Set by showRankAgent and read by showStages; the stage request is issued only after this
     * field is assigned.
     */
    public PromotionReward promotionReward;//推广奖励数据
    public final Integer rewardType = 1;

    public PromotionRewardAdapter promotionRewardAdapter;

    @Override
    public void showStages(List<Reward> rewards) {//显示阶梯奖励

        for (Reward reward : rewards) {
            // The friends' recent reward, truncated by intValue, is the progress value for every
            // stage, e.g. 25.7 gives 25.
            reward.setCurr(promotionReward.getRecentFriendReward().intValue());
        }

        //刷新列表
        promotionRewardAdapter.data = rewards;
        promotionRewardAdapter.notifyDataSetChanged();
    }

    @Override
    public void showRankAgent(Object t) {
        // Serializes the untyped response to JSON and parses it back to get a typed
        // PromotionReward.
        promotionReward = new Gson().fromJson(new Gson().toJson(t), PromotionReward.class);//转换成推广奖励

        // The invite count gets the 人 suffix, so 3 displays as 3人.
        reward1.getBottomTv().setText(promotionReward.getMyIntiteCount() + "人");
        // ROUND_DOWN to one decimal, so 10.06 displays as ￥10.0; the stage reward below is first
        // wrapped in a BigDecimal.
        reward2.getBottomTv().setText(new StringBuilder("￥").append(promotionReward.getRecentFriendReward().setScale(1, BigDecimal.ROUND_DOWN)).toString());
        reward3.getBottomTv().setText(new StringBuilder("￥").append(new BigDecimal(promotionReward.getRecentStageReward()).setScale(1, BigDecimal.ROUND_DOWN)).toString());

        // The stage request follows here so it runs only once promotionReward is available to
        // showStages.
        loadingDialog.cancel();
        ((RewardPresenter) presenter).loadStageInfo(rewardType);
    }

    @Override
    public void initData() {
        loadingDialog.show();
        ((RewardPresenter) presenter).loadRankAgent(rewardType);//请求数据
    }

    @Override
    public void initListeners() {}

    @Override
    public void initViews() {
        loadingDialog = AppUtils.createLoadingDialog(getContext());

        emptyRecyclerView.setEmptyView(emptyTv);
        emptyRecyclerView.setAdapter(promotionRewardAdapter = new PromotionRewardAdapter(context));

        // MONTH is zero-based, hence the +1; the label runs from day 1 to the last day of the
        // current month.
        Calendar calendar = Calendar.getInstance();

        //活动时间
        String activityTime = "活动时间：" + calendar.get(Calendar.YEAR) + "."
                + (calendar.get(Calendar.MONTH) + 1) + ".1-"
                + calendar.get(Calendar.YEAR) + "."
                + (calendar.get(Calendar.MONTH) + 1) + "."
                + calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        activity_time_tv.setText(activityTime);

        //阶梯奖励标题
        String text = "一二级好友完成任务总金额阶梯奖励";
        // Applies a relative size span with factor 1.35f over character range 0 to 3 of the title.
        SpannableStringBuilder spannableStringBuilder = AppUtils.applyRelativeSizeSpan(text, 0, 3, 1.35f);
        ladder_title_tv.setText(spannableStringBuilder);
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void onFailure(int code, String msg) {
        // Any failed request, including a claim, closes the dialog and shows the message.
        loadingDialog.cancel();
        AppUtils.showInfoToastBottom(msg);
    }

    @Override
    public NetworkApi createPresenter() {
        return new RewardPresenter(this);
    }

    @Override
    public void onActionSuccess() {
        // Runs after a successful claim: it closes the dialog and shows a centred success toast.
        loadingDialog.cancel();
        AppUtils.showDoneToastCenter("奖励领取成功，请注意查收~~");
    }

    @Override
    public int getLayoutId() {
        return R.layout.aa_fragment_promotion_reward;
    }

}
