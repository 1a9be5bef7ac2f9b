/*
 * Click listener that dismisses the held RedPacketPanel on any tap.
 */
package app.dialog

import android.view.View

class DismissClickListener(val dialog: RedPacketPanel) : View.OnClickListener {
    override fun onClick(v: View?) { dialog.dismiss() }
}
