// Stand-in for the Kotlin Android Extensions plugin (no plugin under Maven): the views of layout dialog_register, found by id.
package kotlinx.android.synthetic.main.dialog_register

import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.yjhb.android.feibang.R
import kotlinx.android.synthetic.main.syntheticView

val Dialog.close_iv: View get() = syntheticView(findViewById(R.id.close_iv))
val Dialog.et_idCard: EditText get() = syntheticView(findViewById(R.id.et_idCard))
val Dialog.et_name: EditText get() = syntheticView(findViewById(R.id.et_name))
val Dialog.submit: View get() = syntheticView(findViewById(R.id.submit))
val Dialog.tips_tv: TextView get() = syntheticView(findViewById(R.id.tips_tv))
