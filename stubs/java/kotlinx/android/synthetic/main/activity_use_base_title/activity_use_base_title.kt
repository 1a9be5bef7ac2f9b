// Stand-in for the Kotlin Android Extensions plugin (no plugin under Maven): the views of layout activity_use_base_title, found by id.
package kotlinx.android.synthetic.main.activity_use_base_title

import android.app.Activity
import android.widget.FrameLayout
import com.yjhb.android.feibang.R
import kotlinx.android.synthetic.main.syntheticView

val Activity.container_layout: FrameLayout get() = syntheticView(findViewById(R.id.container_layout))

val Activity.title_layout: com.zx.core.code.view.TitleLayout get() = syntheticView(findViewById(R.id.title_layout))
