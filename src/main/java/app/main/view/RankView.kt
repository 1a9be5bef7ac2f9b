/*
 * Generic view contract receiving a LastRank of D, or an empty signal.
 */
package app.main.view

import app.base.net.FailureCallback
import com.zx.core.code.v2.entity.LastRank

interface RankView<D> : FailureCallback {
    fun onEmpty()
    fun showRank(rank: LastRank<D>)
}
