// Stand-in for the Kotlin Android Extensions plugin (no plugin under Maven): the views of layout activity_filter_task, found by id.
package kotlinx.android.synthetic.main.activity_filter_task

import android.app.Activity
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.yjhb.android.feibang.R
import kotlinx.android.synthetic.main.syntheticView

val Activity.back: View get() = syntheticView(findViewById(R.id.back))
val Activity.title_right_tv: View get() = syntheticView(findViewById(R.id.title_right_tv))
val Activity.viewpager: ViewPager get() = syntheticView(findViewById(R.id.viewpager))
val Activity.tab_layout: com.sysaro.android.zxlib.view.tablayout.SlidingTabLayout get() = syntheticView(findViewById(R.id.tab_layout))
