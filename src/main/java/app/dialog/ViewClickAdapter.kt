/*
 * Adapts a PaySelectOnClick into a Kotlin (View) -> Unit function, forwarding each view.
 */
package app.dialog

import android.view.View

class ViewClickAdapter(private val onSelected: PaySelectOnClick): (View) -> Unit {
    override fun invoke(view: View) {
        onSelected.invoke(view)
    }
}
