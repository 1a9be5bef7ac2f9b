/*
 * Shows a list of fission reward stages, one per FissionRewardItem, each with a badge of its stage
 * number, a friend-count target, a reward amount and a progress bar. The adapter-wide fields
 * progress and stage are shared by every row, so they must be set before binding or refreshing.
 * Each row compares them with its item's maxNum and stageNum to choose between a disabled claimed
 * button, a go-complete action and a claim action.
 */
package app.feed.adapter
import com.yjhb.android.feibang.R

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.SimpleRecyclerAdapter
import app.base.SimpleRecyclerAdapter.CachedViewHolder
import app.util.TextHelper
import com.zx.core.code.v2.entity.FissionRewardItem
import com.zx.core.code.view.drawable.NumberDrawable
import unnamed.RewardClickListener
import java.text.NumberFormat

/**
 * progress is the one count compared with each row's maxNum, and stage is the highest claimed
 * stage compared with each row's stageNum.
 */
class FissionRewardAdapter(context: Context): SimpleRecyclerAdapter<SimpleRecyclerAdapter.CachedViewHolder, FissionRewardItem>(context) {
     var progress = 0
     var stage = 0
    override fun getLayoutId(): Int {
        return R.layout.item_task_indivi
    }

    override fun createViewHolder(itemView: View): CachedViewHolder {
        return CachedViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CachedViewHolder).apply {
            val numTv = findViewById<View>(R.id.badgeView)
            // A recycled row view keeps the NumberDrawable it got earlier, so a new one is only
            // built when the background is missing or of another type.
            if (numTv.getBackground() == null || !(numTv.getBackground() is NumberDrawable)) {
                val numberDrawable = NumberDrawable()
                numberDrawable.backgroundColor = Color.parseColor("#FF4040")
                numberDrawable.textColor = Color.WHITE
                numTv.background = numberDrawable
            }

            var d: Drawable? = numTv.getBackground()
            // This cast cannot fail, because the block above has just made sure the background is
            // a NumberDrawable.
            var badge: NumberDrawable = d as NumberDrawable
            badge.count = (item as FissionRewardItem).stageNum
            badge.invalidateSelf()
            findViewById<TextView>(R.id.content_tv).run {
                // Builds the text "一级好友提现", then the item's maxNum, then '人'.
                this.text = TextHelper.stringToBuilder("一级好友提现").append((item as FissionRewardItem).maxNum).append('人').toString()
            }
            findViewById<TextView>(R.id.money_tv).text = "${(item as FissionRewardItem).reward}元"
            findViewById<ProgressBar>(R.id.properties).let { progressBar ->
                with(item as FissionRewardItem) {
                    progressBar.max = maxNum
                    progressBar.progress = progress
                }
                val numberFormat = NumberFormat.getInstance()
                numberFormat.maximumFractionDigits = 2
                // Example: progress 3 with maxNum 10 gives 30.0, which shows as "30%". Progress 12
                // with maxNum 10 gives 120.0, which the next line caps to 100. With maxNum 0 the
                // double division gives Infinity, which is also capped, or NaN when progress is 0
                // as well.
                val result = ((progress.toDouble()/(item as FissionRewardItem).maxNum.toDouble())) * 100.00
                val percentNum = if (result >= 100.00) 100 else result
                findViewById<TextView>(R.id.progress_tv).text = "${numberFormat.format(percentNum)}%"
            }
            findViewById<TextView>(R.id.operation).let { button ->
                if (stage >= (item as FissionRewardItem).stageNum) {
                    button.isEnabled = false
                    button.textSize = 9.0f
                    button.text = "已领取"
                }else{
                    button.isEnabled = true
                    button.textSize = 12.0f
                    // The listener's first argument tells the two enabled cases apart: 0 when
                    // progress has not reached maxNum, and 1 when the row can be claimed.
                    if (progress<(item as FissionRewardItem).maxNum){
                        button.text = "去完成"
                        button.setOnClickListener(RewardClickListener(0, position, this@FissionRewardAdapter))
                    }else {
                        button.text = "领取"
                        button.setOnClickListener(RewardClickListener(1, position, this@FissionRewardAdapter))
                    }
                }
            }

        }
    }



}
