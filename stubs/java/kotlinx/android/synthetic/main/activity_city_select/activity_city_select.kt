// Stand-in for the Kotlin Android Extensions plugin (no plugin under Maven): the views of layout activity_city_select, found by id.
package kotlinx.android.synthetic.main.activity_city_select

import android.app.Activity
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.yjhb.android.feibang.R
import kotlinx.android.synthetic.main.syntheticView

val Activity.all_selected_iv: ImageView get() = syntheticView(findViewById(R.id.all_selected_iv))
val Activity.all_selected_layout: View get() = syntheticView(findViewById(R.id.all_selected_layout))
val Activity.back: View get() = syntheticView(findViewById(R.id.back))
val Activity.complete_tv: View get() = syntheticView(findViewById(R.id.complete_tv))
val Activity.recyclerView: RecyclerView get() = syntheticView(findViewById(R.id.recyclerView))
