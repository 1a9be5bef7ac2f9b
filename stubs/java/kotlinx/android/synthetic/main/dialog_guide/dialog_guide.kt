// Stand-in for the Kotlin Android Extensions plugin (no plugin under Maven): the views of layout dialog_guide, found by id.
package kotlinx.android.synthetic.main.dialog_guide

import android.app.Dialog
import android.view.View
import com.yjhb.android.feibang.R
import kotlinx.android.synthetic.main.syntheticView

val Dialog.close_iv: View get() = syntheticView(findViewById(R.id.close_iv))
val Dialog.to_registered_tv: View get() = syntheticView(findViewById(R.id.to_registered_tv))
val Dialog.to_explain_tv: View get() = syntheticView(findViewById(R.id.to_explain_tv))
