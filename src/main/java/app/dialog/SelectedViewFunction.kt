/*
 * Adapts a `PaySelectOnClick` into a `(View) -> Unit` function.
 */
package app.dialog

import android.view.View

class SelectedViewFunction (private val onSelected: PaySelectOnClick): (View) -> Unit{
    override fun invoke(view: View) {
        onSelected.invoke(view)
    }
}
