/*
 * Reopens the tips dialog when called, ignoring both arguments it receives.
 */
package app.activity.callbacks.publish

import app.dialog2.ConfirmDialog

class TipsDismissCallback(private val tips: ConfirmDialog) : (Int, String?) -> Unit {

    override fun invoke(p1: Int, p2: String?) {
        tips.show()
    }

}
