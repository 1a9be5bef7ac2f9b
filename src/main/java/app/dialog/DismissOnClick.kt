/*
 * Click handler function that dismisses the payment dialog it was given.
 */
package app.dialog

import android.view.View

class DismissOnClick(private val payDialog: PayDialog) : Function1<View, Unit> {
    override fun invoke(p1: View) {
        //关闭
        payDialog.dismiss()
    }
}
