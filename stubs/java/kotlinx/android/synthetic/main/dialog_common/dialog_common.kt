// Stand-in for the Kotlin Android Extensions plugin (no plugin under Maven): the views of layout dialog_common, found by id.
package kotlinx.android.synthetic.main.dialog_common

import android.app.Dialog
import android.widget.TextView
import com.yjhb.android.feibang.R
import kotlinx.android.synthetic.main.syntheticView

val Dialog.title_tv: TextView get() = syntheticView(findViewById(R.id.title_tv))
