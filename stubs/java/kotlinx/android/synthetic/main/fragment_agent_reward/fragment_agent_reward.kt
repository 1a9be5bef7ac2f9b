// Stand-in for the Kotlin Android Extensions plugin (no plugin under Maven): the views of layout fragment_agent_reward, found by id.
package kotlinx.android.synthetic.main.fragment_agent_reward

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.yjhb.android.feibang.R
import kotlinx.android.synthetic.main.syntheticView

val Fragment.activity_time_tv: TextView get() = syntheticView(view?.findViewById(R.id.activity_time_tv))
val Fragment.banner_tv: TextView get() = syntheticView(view?.findViewById(R.id.banner_tv))
val Fragment.colMoney_tv: TextView get() = syntheticView(view?.findViewById(R.id.colMoney_tv))
val Fragment.colRank_tv: TextView get() = syntheticView(view?.findViewById(R.id.colRank_tv))
val Fragment.colReward_tv: TextView get() = syntheticView(view?.findViewById(R.id.colReward_tv))
val Fragment.invite_money_title_tv: TextView get() = syntheticView(view?.findViewById(R.id.invite_money_title_tv))
val Fragment.invite_money_tv: TextView get() = syntheticView(view?.findViewById(R.id.invite_money_tv))
val Fragment.invite_num_tv: TextView get() = syntheticView(view?.findViewById(R.id.invite_num_tv))
val Fragment.invite_rank_title_tv: TextView get() = syntheticView(view?.findViewById(R.id.invite_rank_title_tv))
val Fragment.invite_rank_tv: TextView get() = syntheticView(view?.findViewById(R.id.invite_rank_tv))
val Fragment.last_rank_tv: View get() = syntheticView(view?.findViewById(R.id.last_rank_tv))
val Fragment.now_make_money_tv: View get() = syntheticView(view?.findViewById(R.id.now_make_money_tv))
val Fragment.reward_title_tv: TextView get() = syntheticView(view?.findViewById(R.id.reward_title_tv))
val Fragment.top_iv: View get() = syntheticView(view?.findViewById(R.id.top_iv))
val Fragment.emptyView: com.sysaro.android.zxlib.view.EmptyView get() = syntheticView(view?.findViewById(R.id.emptyView))

val Fragment.emptyRecyclerView: com.sysaro.android.zxlib.view.EmptyRecyclerView get() = syntheticView(view?.findViewById(R.id.emptyRecyclerView))
