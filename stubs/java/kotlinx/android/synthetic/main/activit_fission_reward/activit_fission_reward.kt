// Stand-in for the Kotlin Android Extensions plugin (no plugin under Maven): the views of layout activit_fission_reward, found by id.
package kotlinx.android.synthetic.main.activit_fission_reward

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.yjhb.android.feibang.R
import kotlinx.android.synthetic.main.syntheticView

/**
 * Each read here runs findViewById again, while the plugin's properties cache the view after the
 * first lookup.
 */
val Fragment.activity_time_tv: TextView get() = syntheticView(view?.findViewById(R.id.activity_time_tv))
val Fragment.banner_tv: TextView get() = syntheticView(view?.findViewById(R.id.banner_tv))
val Fragment.fission_money_title_tv: TextView get() = syntheticView(view?.findViewById(R.id.fission_money_title_tv))
val Fragment.fission_money_tv: TextView get() = syntheticView(view?.findViewById(R.id.fission_money_tv))
val Fragment.fission_num_title_tv: TextView get() = syntheticView(view?.findViewById(R.id.fission_num_title_tv))
val Fragment.fission_num_tv: TextView get() = syntheticView(view?.findViewById(R.id.fission_num_tv))
val Fragment.now_make_money_tv: View get() = syntheticView(view?.findViewById(R.id.now_make_money_tv))
val Fragment.reward_title_tv: TextView get() = syntheticView(view?.findViewById(R.id.reward_title_tv))
val Fragment.tableTile_tv: TextView get() = syntheticView(view?.findViewById(R.id.tableTile_tv))
val Fragment.emptyView: com.sysaro.android.zxlib.view.EmptyView get() = syntheticView(view?.findViewById(R.id.emptyView))

val Fragment.emptyRecyclerView: com.sysaro.android.zxlib.view.EmptyRecyclerView get() = syntheticView(view?.findViewById(R.id.emptyRecyclerView))
