// Stand-in for the Kotlin Android Extensions plugin (no plugin under Maven): the views of layout activity_fine_task, found by id.
package kotlinx.android.synthetic.main.activity_fine_task

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.TextView
import com.yjhb.android.feibang.R
import kotlinx.android.synthetic.main.syntheticView

val Activity.back: View get() = syntheticView(findViewById(R.id.back))
val Activity.title_layout: View get() = syntheticView(findViewById(R.id.title_layout))
val Activity.title_right_tv: TextView get() = syntheticView(findViewById(R.id.title_right_tv))
val Activity.title_tv: TextView get() = syntheticView(findViewById(R.id.title_tv))
val Activity.what_iv: View get() = syntheticView(findViewById(R.id.what_iv))
val Dialog.title_tv: TextView get() = syntheticView(findViewById(R.id.title_tv))
