/*
 * Shows the game-task reward page for reward type 3. initData opens the loading dialog and asks
 * the presenter for the summary. showRankAgent converts that response, fills the two amount cards
 * and then requests the stage list, and showStages stamps the current reward onto each stage
 * before handing the list to the adapter. initViews builds the list, the activity-period label and
 * a one-second countdown timer, which onDestroy cancels. gameReward is shared between the
 * callbacks, and showStages reads it, so it has to be set first.
 */
package com.zx.core.code.fragment.reward;

import android.os.CountDownTimer;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.sysaro.android.zxlib.view.EmptyRecyclerView;
import com.yjhb.android.feibang.R;
import com.zx.core.code.adapter.reward.GameRewardAdapter;
import com.zx.core.code.entity.reward.GameReward;
import com.zx.core.code.entity.reward.Reward;
import com.zx.core.code.view.RewardView;

import app.base.BaseFragment;
import app.base.net.NetworkApi;
import app.net.core.AppUtils;
import app.widget.dialog.LoadingDialog2;
import reward.timer.RewardCountDownTimer;
import app.reward.RewardPresenter;
import app.reward.RewardView2;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.List;

/**
 * 游戏任务版
 */
public class AA_FragmentGameReward extends BaseFragment implements RewardView2 {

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

    /**
     * Created in initViews; initData and onFailure use it, so initViews has to run before either
     * of them.
     */
    public LoadingDialog2 loadingDialog;

    public CountDownTimer countDownTimer;

    public GameReward gameReward;//奖励数据

    public final Integer rewardType = 3;//游戏

    public GameRewardAdapter gameRewardAdapter;

    @Override
    public void showStages(List<Reward> rewards) {//显示阶梯奖励

        for (Reward reward : rewards) {
            // intValue drops the fraction, so a recent reward of 12.9 marks every stage with 12; a
            // null gameReward here would throw a NullPointerException.
            reward.setCurr(gameReward.getRecentReward().intValue());
        }

        //刷新列表
        gameRewardAdapter.data = rewards;
        gameRewardAdapter.notifyDataSetChanged();
    }

    @Override
    public void showRankAgent(Object t) {//设置游戏的任务数据
        // Serializes the untyped response to JSON and parses it back to get a typed GameReward.
        gameReward = new Gson().fromJson(new Gson().toJson(t), GameReward.class);//转换

        // ROUND_DOWN truncates to one decimal and never rounds up a shown amount, so 12.37
        // displays as ￥12.3.
        reward2.getBottomTv().setText(new StringBuilder("￥")
                .append(gameReward.getRecentReward().setScale(1, BigDecimal.ROUND_DOWN)).toString());

        // The stage reward is wrapped in a BigDecimal so it can be truncated the same way as the
        // recent reward.
        reward3.getBottomTv().setText(new StringBuilder("￥")
                .append(new BigDecimal(gameReward.getRecentStageReward()).setScale(1, BigDecimal.ROUND_DOWN)).toString());

        // Stage loading is chained after the assignment above, so showStages finds gameReward
        // already set.
        loadingDialog.cancel();

        ((RewardPresenter) presenter).loadStageInfo(rewardType);//开始加载梯度奖励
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
        emptyRecyclerView.setAdapter(gameRewardAdapter = new GameRewardAdapter(context));

        // MONTH is zero-based, hence the +1; the label always runs from day 1 to the current
        // month's last day, which is 28 to 31.
        Calendar calendar = Calendar.getInstance();

        //活动时间
        String activityTime = "活动时间：" + calendar.get(Calendar.YEAR) + "."
                + (calendar.get(Calendar.MONTH) + 1) + ".1-"
                + calendar.get(Calendar.YEAR) + "."
                + (calendar.get(Calendar.MONTH) + 1) + "."
                + calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        activity_time_tv.setText(activityTime);

        //获取日历对象
        Calendar calendar2 = Calendar.getInstance();
        //设置月份最后一日
        calendar2.set(Calendar.DATE, calendar2.getActualMaximum(Calendar.DATE));
        //设置小时
        calendar2.set(Calendar.HOUR_OF_DAY, 23);
        //设置分钟
        calendar2.set(Calendar.MINUTE, 59);
        //设置秒钟
        calendar2.set(Calendar.SECOND, 59);
        //设置毫秒
        calendar2.set(Calendar.MILLISECOND, 999);

        // The target is the month's final millisecond, 23:59:59.999 on its last day; the timer
        // receives this absolute epoch value and ticks every 1000 ms.
        long time = calendar2.getTimeInMillis();
        countDownTimer = new RewardCountDownTimer(this, time, 1000);
        countDownTimer.start();
    }

    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            // The timer was given this fragment, so it is cancelled to stop it ticking once the
            // fragment is destroyed.
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void showLoading() {}

    @Override
    public void onFailure(int code, String msg) {
        // Any failed request closes the dialog and shows the returned message.
        loadingDialog.cancel();
        AppUtils.showInfoToastBottom(msg);
    }

    @Override
    public NetworkApi createPresenter() {
        // The presenter gets this fragment as its view, so its results come back through the
        // callbacks above.
        return new RewardPresenter(this);
    }

    @Override
    public void onActionSuccess() {}

    @Override
    public int getLayoutId() {
        return R.layout.aa_fragment_game_reward;
    }

}
