// Stand-in for the Kotlin Android Extensions plugin (no plugin under Maven): the views of layout activity_basis, found by id.
package kotlinx.android.synthetic.main.activity_basis

import android.app.Activity
import android.view.View
import com.yjhb.android.feibang.R
import kotlinx.android.synthetic.main.syntheticView

val Activity.switch_tv: View get() = syntheticView(findViewById(R.id.switch_tv))
