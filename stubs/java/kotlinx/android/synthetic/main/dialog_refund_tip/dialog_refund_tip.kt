// Stand-in for the Kotlin Android Extensions plugin (no plugin under Maven): the views of layout dialog_refund_tip, found by id.
package kotlinx.android.synthetic.main.dialog_refund_tip

import android.app.Dialog
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.yjhb.android.feibang.R
import kotlinx.android.synthetic.main.syntheticView

val Dialog.cancel: View get() = syntheticView(findViewById(R.id.cancel))
val Dialog.checkbox: CheckBox get() = syntheticView(findViewById(R.id.checkbox))
val Dialog.refund_layout: View get() = syntheticView(findViewById(R.id.refund_layout))
val Dialog.refund_tv: TextView get() = syntheticView(findViewById(R.id.refund_tv))
val Dialog.submit: View get() = syntheticView(findViewById(R.id.submit))
val Dialog.tips_tv: TextView get() = syntheticView(findViewById(R.id.tips_tv))
