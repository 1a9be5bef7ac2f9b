/*
 * Shows the money-making reward page for reward type 2. initData opens the dialog and requests the
 * summary. showRankAgent requests the stage list, converts the summary and fills three cards: task
 * count, recent earnings and stage reward. showStages marks each stage with the recent earnings
 * and refreshes the adapter. moneyMakeReward is shared between those two callbacks, and initViews
 * builds the list with its empty view and the activity-period label.
 */
package com.zx.core.code.fragment.reward;

import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.sysaro.android.zxlib.view.EmptyRecyclerView;
import com.yjhb.android.feibang.R;
import com.zx.core.code.adapter.reward.MoneyMakeRewardAdapter;
import com.zx.core.code.entity.reward.MakeMoneyReward;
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
 * 赚钱版
 */
public class AA_FragmentMoneyMakeReward extends BaseFragment implements RewardView2 {

    @BindView(R.id.reward_1)
    public RewardView reward1;//完成任务数
    @BindView(R.id.reward_2)
    public RewardView reward2;//近期赚取收益
    @BindView(R.id.reward_3)
    public RewardView reward3;//本期奖励收益

    @BindView(R.id.empty_tv)
    public TextView emptyTv;

    @BindView(R.id.empty_recycler_view)
    public EmptyRecyclerView emptyRecyclerView;

    @BindView(R.id.activity_time_tv)
    public TextView activity_time_tv;

    /**
     * Created in initViews; showLoading, onFailure and onActionSuccess all reuse this one dialog.
     */
    public LoadingDialog2 loadingDialog;

    public MakeMoneyReward moneyMakeReward;//奖励数据
    public final Integer rewardType = 2;

    public MoneyMakeRewardAdapter moneyMakeRewardAdapter;

    @Override
    public void showStages(List<Reward> rewards) {//显示阶梯奖励

        for (Reward reward : rewards) {
            // Reads moneyMakeReward, so it must already be set; intValue truncates, e.g. 8.6
            // becomes 8 for every stage.
            reward.setCurr(moneyMakeReward.getRecentReward().intValue());
        }

        //刷新列表
        moneyMakeRewardAdapter.data = rewards;
        moneyMakeRewardAdapter.notifyDataSetChanged();
    }

    @Override
    public void showRankAgent(Object t) {
        ((RewardPresenter) presenter).loadStageInfo(rewardType);//开始加载梯度奖励

        // Serializes the untyped response to JSON and parses it back to get a typed
        // MakeMoneyReward.
        moneyMakeReward = new Gson().fromJson(new Gson().toJson(t), MakeMoneyReward.class);//转换

        // The task count gets the 单 suffix, so 5 displays as 5单.
        reward1.getBottomTv().setText(moneyMakeReward.getRecentTaskCount() + "单");
        // Both amounts are truncated to one decimal with ROUND_DOWN, so 3.99 displays as ￥3.9; the
        // stage reward is first wrapped in a BigDecimal.
        reward2.getBottomTv().setText(new StringBuilder("￥").append(moneyMakeReward.getRecentReward().setScale(1, BigDecimal.ROUND_DOWN)).toString());
        reward3.getBottomTv().setText(new StringBuilder("￥").append(new BigDecimal(moneyMakeReward.getRecentStageReward()).setScale(1, BigDecimal.ROUND_DOWN)).toString());

        // The summary is drawn before this point, so the dialog closes only once the cards show
        // data.
        loadingDialog.cancel();
    }

    @Override
    public void initData() {
        loadingDialog.show();
        ((RewardPresenter) presenter).loadRankAgent(rewardType);
    }

    @Override
    public void initListeners() {}

    @Override
    public void initViews() {
        loadingDialog = AppUtils.createLoadingDialog(getContext());

        emptyRecyclerView.setEmptyView(emptyTv);
        emptyRecyclerView.setAdapter(moneyMakeRewardAdapter = new MoneyMakeRewardAdapter(context));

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
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void onFailure(int code, String msg) {
        // Any failed request closes the dialog and shows the message at the bottom.
        loadingDialog.cancel();
        AppUtils.showInfoToastBottom(msg);
    }

    @Override
    public NetworkApi createPresenter() {
        return new RewardPresenter(this);
    }

    @Override
    public void onActionSuccess() {
        // Closes the dialog that showLoading opened once the action has succeeded.
        loadingDialog.cancel();
    }

    @Override
    public int getLayoutId() {
        return R.layout.aa_fragment_money_make_reward;
    }

}
