// Stand-in for the Kotlin Android Extensions plugin (no plugin under Maven): the views of layout activity_wx_bind, found by id.
package kotlinx.android.synthetic.main.activity_wx_bind

import android.app.Activity
import android.view.View
import com.yjhb.android.feibang.R
import kotlinx.android.synthetic.main.syntheticView

val Activity.login_wx_ll: View get() = syntheticView(findViewById(R.id.login_wx_ll))
