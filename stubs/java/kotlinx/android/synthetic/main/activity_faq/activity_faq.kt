// Stand-in for the Kotlin Android Extensions plugin (no plugin under Maven): the views of layout activity_faq, found by id.
package kotlinx.android.synthetic.main.activity_faq

import android.app.Activity
import android.view.View
import android.widget.ExpandableListView
import com.yjhb.android.feibang.R
import kotlinx.android.synthetic.main.syntheticView

val Activity.back: View get() = syntheticView(findViewById(R.id.back))
val Activity.goto_chat_tv: View get() = syntheticView(findViewById(R.id.goto_chat_tv))
val Activity.listview: ExpandableListView get() = syntheticView(findViewById(R.id.listview))
