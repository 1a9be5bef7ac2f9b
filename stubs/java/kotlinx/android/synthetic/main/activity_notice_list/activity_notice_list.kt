// Stand-in for the Kotlin Android Extensions plugin (no plugin under Maven): the views of layout activity_notice_list, found by id.
package kotlinx.android.synthetic.main.activity_notice_list

import android.app.Activity
import android.view.View
import com.yjhb.android.feibang.R
import kotlinx.android.synthetic.main.syntheticView

val Activity.back: View get() = syntheticView(findViewById(R.id.back))
val Activity.layout_empty: View get() = syntheticView(findViewById(R.id.layout_empty))
val Activity.smartRefreshLayout: com.scwang.smartrefresh.layout.SmartRefreshLayout get() = syntheticView(findViewById(R.id.smartRefreshLayout))

val Activity.recyclerView: com.sysaro.android.zxlib.view.EmptyRecyclerView get() = syntheticView(findViewById(R.id.recyclerView))
