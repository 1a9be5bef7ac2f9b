// Stand-in for the Kotlin Android Extensions plugin (no plugin under Maven): the views of layout dialog_restore, found by id.
package kotlinx.android.synthetic.main.dialog_restore

import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.yjhb.android.feibang.R
import kotlinx.android.synthetic.main.syntheticView

val Dialog.cancel: View get() = syntheticView(findViewById(R.id.cancel))
val Dialog.font_num_tv: TextView get() = syntheticView(findViewById(R.id.font_num_tv))
val Dialog.submit: View get() = syntheticView(findViewById(R.id.submit))
val Dialog.text_et: EditText get() = syntheticView(findViewById(R.id.text_et))
