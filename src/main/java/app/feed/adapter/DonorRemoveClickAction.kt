/*
 * Click action that forwards a "remove" item action, for a fixed position and entity, to the host
 * TaskAdapter2's listener.
 */
package app.feed.adapter

import android.view.View
import com.alibaba.fastjson.JSONObject

class DonorRemoveClickAction
    (
    private val host: TaskAdapter2, private val position: Int, private val entity: JSONObject
) : Function1<View, Unit> {
    override operator fun invoke(view: View) {
        // The listener is read on each tap, so one set after construction still receives it.
        val listener = host.listener
        if (listener != null) {
            listener.onItemAction(
                view,
                "remove", position, entity
            )
        }
    }
}
