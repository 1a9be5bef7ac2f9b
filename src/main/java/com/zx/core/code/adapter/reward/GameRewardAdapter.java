/*
 * Fills one numbered row of a reward-tier list with its row number, the target income range, the
 * reward amount and a progress bar. The base adapter inflates getLayoutId's layout and wraps it
 * through createViewHolder; onBindViewHolder then reads a Reward from the inherited item field and
 * writes every view.
 */
package com.zx.core.code.adapter.reward;
import com.yjhb.android.feibang.R;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zx.core.code.entity.reward.Reward;

import app.util.TextHelper;
import app.base.BaseRecyclerAdapter;
import app.net.core.AppUtils;

public class GameRewardAdapter extends BaseRecyclerAdapter {

    public GameRewardAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_game_reward_01a0;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view) {
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holders, final int position) {
        final Holder holder = (Holder) holders;

        // Pads single-digit row numbers, so position 0 shows "01", position 8 shows "09" and
        // position 9 shows "10".
        if(position <9){
            holder.numTv.setText(TextHelper.stringToBuilder("0").append(position + 1).toString());
        }else{
            holder.numTv.setText(TextHelper.stringToBuilder("").append(position + 1).toString());
        }

        String min = TextHelper.stringToBuilder("").append(((Reward)item).getMin()).toString();
        String max = TextHelper.stringToBuilder("").append(((Reward)item).getMax()).toString();
        String fmin = "";
        // A max of -1 means no upper limit: min 100, max 500 gives "￥100-500", while min 100, max
        // -1 gives "￥100以上".
        if(!max.equals("-1"))
            fmin = TextHelper.concatFourStrings("￥", min, "-", max);   //-1表示无限大
        else
            fmin = TextHelper.concatThreeStrings("￥", min, "以上");
        // Offset 7 is the label prefix's length, so both spans cover exactly the amount text; a
        // new label needs new offsets here and below.
        SpannableStringBuilder finalStr1 = AppUtils.applyColorSpan(TextHelper.concatTwoStrings("我的游戏收入:", fmin), 7, fmin.length()+7, context.getResources().getColor(2131100039));
        finalStr1 = AppUtils.applyRelativeSizeSpan(finalStr1, 7, fmin.length()+7, 1.2f);
        holder.targetTv.setText(finalStr1);

        String money = ((Reward)item).getMoney();
        // Null or empty money clears the text; otherwise bold starts at index 3 to include "￥",
        // while the 1.5x size covers only the digits from index 4.
        CharSequence finalStr2 = TextUtils.isEmpty(money)?
                "":
                AppUtils.applyStyleSpan(AppUtils.applyRelativeSizeSpan(TextHelper.concatTwoStrings("奖励:￥", money), 4, money.length()+4, 1.5f), 3, money.length()+4, Typeface.BOLD);
        holder.rewardTv.setText(finalStr2);

        // The bar's maximum is the tier's lower bound, and progress is capped at it, so with min
        // 100 a curr of 150 shows a full bar.
        holder.progressbar.setMax(((Reward)item).getMin());

        if(((Reward)item).getCurr()>=((Reward)item).getMin()){  //可能出现当前值比下限还大的情况
            holder.progressbar.setProgress(((Reward)item).getMin());
        }else{
            holder.progressbar.setProgress(((Reward)item).getCurr());
        }
    }

    public class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.num_tv)
        public TextView numTv;

        @BindView(R.id.target_tv)
        public TextView targetTv;

        @BindView(R.id.progressbar)
        public ProgressBar progressbar;

        @BindView(R.id.reward_tv)
        public TextView rewardTv;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
