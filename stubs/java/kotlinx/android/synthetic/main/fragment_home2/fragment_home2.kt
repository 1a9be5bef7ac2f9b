// Stand-in for the Kotlin Android Extensions plugin (no plugin under Maven): the views of layout fragment_home2, found by id.
package kotlinx.android.synthetic.main.fragment_home2

import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.yjhb.android.feibang.R
import kotlinx.android.synthetic.main.syntheticView

val Fragment.container_layout: LinearLayout get() = syntheticView(view?.findViewById(R.id.container_layout))
val Fragment.invite_tv: View get() = syntheticView(view?.findViewById(R.id.invite_tv))
val Fragment.jxxs: View get() = syntheticView(view?.findViewById(R.id.jxxs))
val Fragment.yqzq: View get() = syntheticView(view?.findViewById(R.id.yqzq))
val Fragment.emptyView: com.sysaro.android.zxlib.view.EmptyView get() = syntheticView(view?.findViewById(R.id.emptyView))
val Fragment.refreshLayout: com.scwang.smartrefresh.layout.SmartRefreshLayout get() = syntheticView(view?.findViewById(R.id.refreshLayout))
