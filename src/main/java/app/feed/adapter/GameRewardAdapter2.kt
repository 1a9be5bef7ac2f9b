/*
 * Shows a ranked list of GameRewardItem rows. Each row gets its 1-based rank, a Glide-loaded
 * avatar, a nickname and two amount fields. Positions 0 to 2 use fixed rank images as the rank
 * label's background. Later positions draw the number with a CountBadgeDrawable, which is reused
 * when a recycled view already has one.
 */
package app.feed.adapter
import com.yjhb.android.feibang.R

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.SimpleRecyclerAdapter
import app.search.badge.CountBadgeDrawable
import com.bumptech.glide.Glide
import com.zx.core.code.v2.entity.GameRewardItem

class GameRewardAdapter2(context: Context) : SimpleRecyclerAdapter<SimpleRecyclerAdapter.CachedViewHolder, GameRewardItem>(context
) {
    override fun getLayoutId(): Int {
        return R.layout.item_game_reward
    }

    override fun createViewHolder(view: View): CachedViewHolder {
        return CachedViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val cachedViewHolder = holder as CachedViewHolder
        val num: TextView = cachedViewHolder.findViewById(R.id.rank_txt)
        // Position 0 shows 1; for positions from 3 on, this text is cleared again below.
        num.text = (position + 1).toString()
        when {
            position == 0 -> {
                num.setBackgroundResource(R.mipmap.rankno1)
            }
            position == 1 -> {
                num.setBackgroundResource(R.mipmap.rankno2)
            }
            position == 2 -> {
                num.setBackgroundResource(R.mipmap.rankno3)
            }
            else -> {
                // A recycled label may still hold a badge from an earlier bind at position 3 or
                // later, so it is reused; after a top-three bind the background is a rank image,
                // so a new badge is made.
                var drawable: Drawable? = num.background
                //自定义Drawable
                if (drawable != null && drawable is CountBadgeDrawable) {
                    //drawable已经存在继续使用

                } else {
                    //不存在 重新绘制
                    drawable = CountBadgeDrawable()
                    drawable.backgroundColor = Color.parseColor("#FF484D")
                    num.background = drawable
                }
                // The badge draws the number itself, so clearing the text avoids showing it twice;
                // position 5 gives count 6.
                num.text = ""
                drawable.count = position + 1
                // The count may have changed on a drawable that is already attached, so a redraw
                // is requested.
                drawable.invalidateSelf()
            }
        }

        // If the avatar fails to load, the progressholder image is shown.
        Glide.with(context)
            .load((item as GameRewardItem).avatar)
            .error(R.mipmap.progressholder)
            .into(cachedViewHolder.findViewById<ImageView>(R.id.receiver_header))
        cachedViewHolder.findViewById<TextView>(R.id.nickname_tv).text =
            (item as GameRewardItem).nickName
        cachedViewHolder.findViewById<TextView>(R.id.money_tv).text =
            (item as GameRewardItem).reward
        cachedViewHolder.findViewById<TextView>(R.id.reward_tv).text =  (item as GameRewardItem).money
    }
}
