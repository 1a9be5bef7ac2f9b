/*
 * Handles taps on the red-packet panel's main button. The invite state closes the panel and opens
 * a popup menu anchored to the window's decor view. The open and opened states both ask the
 * presenter for a batch receive of 1.
 */
package app.dialog

import android.view.View
import app.net.core.showPopupMenu

class ActionClickListener(private val action: Int,
                          private val panel: RedPacketPanel
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            RED_PACKET_STATE_INVITE -> {
                panel.dismiss()
                val activity = panel.activity
                val window = activity.window
                showPopupMenu(activity, window.decorView, 0)
            }
            RED_PACKET_STATE_OPEN -> {
                panel.presenter.loadBatchReceive(1)
            }
            RED_PACKET_STATE_OPENED -> {
                panel.presenter.loadBatchReceive(1)
            }
        }
    }
}
