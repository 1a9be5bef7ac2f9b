package unnamed

import android.view.View
import app.feed.adapter.FissionRewardAdapter

/** A fission stage's button: "去完成" (0) asks the listener to invite ("todo"), "领取" (1) to receive the stage reward ("receive"). */
class RewardClickListener(
    private val type: Int,
    private val position: Int,
    private val adapter: FissionRewardAdapter
) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.listener?.onItemAction(v, if (type == 0) "todo" else "receive", position, adapter.data[position])
    }
}
