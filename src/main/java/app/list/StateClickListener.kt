/*
 * Forwards a tap on a row's state view to FriendListAdapter's listener as a "state" action. It
 * passes the position captured at creation and the item found there at click time.
 */
package app.list

import android.view.View

/**
 * 列表项状态视图的点击监听器。
 */
class StateClickListener(
    private val owner: FriendListAdapter,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val listener =  owner.listener
        if (listener != null) {
            listener.onItemAction(v, "state", position, owner.data[position])
        }
    }
}
