/*
 * Shows a game reward leaderboard, built the same way as the promotion view but with rewardType 3
 * and the config key "GameReward". initViews sets up the list, the loading dialog and the config
 * request. initData requests the user's game reward summary and the rank rows from RankPresenter2.
 * Callbacks fill the summary, list, period and labels, and close the dialog. The start button
 * leaves this page and signals the main screen over EventBus. The other button opens the previous
 * issue ranking.
 */
package app.fission
import com.yjhb.android.feibang.R

import android.content.Intent
import android.view.View
import app.base.BaseFragment
import app.widget.dialog.LoadingDialog2
import app.base.net.NetworkApi
import app.feed.adapter.GameRewardAdapter2
import app.feedback.presenter.RankPresenter2
import app.feedback.presenter.SystemConfigPresenter2
import app.helper.KeyValue
import app.main.view.JsonArrayView
import app.main.view.PagedDataView
import app.net.core.AppUtils
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.sysaro.android.zxlib.view.EmptyView
import com.zx.core.code.v2.activity.LastIssueRankActivity
import com.zx.core.code.v2.entity.GameRewardItem
import com.zx.core.code.v2.entity.UserGameRewardInfo
import kotlinx.android.synthetic.main.fragment_game_reward.*

class GameRewardFragment : BaseFragment<RankPresenter2<GameRewardItem, UserGameRewardInfo>>(), PagedDataView<GameRewardItem, UserGameRewardInfo>, JsonArrayView {
    private val configPresenter by lazy { SystemConfigPresenter2(this) }

    // Created in initViews and null before then, so every call uses ?. instead of crashing. It is
    // cancelled when data or a status 2 error arrives.
    private var progressDialog: LoadingDialog2? = null

    //定义推荐排行接口需要的标识
    internal val rewardType = 3

    //定义存放排行展示信息的集合
    private val rewardItems = mutableListOf<GameRewardItem>()

    //定义RecyclerView适配器
    private var adapter: GameRewardAdapter2? = null

    override fun showLoading() {
        emptyView.showLoading()
    }

    override fun createPresenter() = RankPresenter2(this)

    // Status 1 shows the message on the empty view with reload enabled. Status 2 closes the dialog
    // and shows a bottom toast. Other status values change nothing.
    override fun showStatus(status: Int, code: Int, msg: String?) {
        when (status) {
            1 -> {
                emptyView.showTips(msg, true)
            }
            2 -> {
                progressDialog?.cancel()
                AppUtils.showInfoToastBottom(msg)
            }
        }
    }

    // Sets the recent reward and the distance from the user info, then closes the loading dialog.
    override fun showData(userInfo: UserGameRewardInfo){
        game_money_tv?.text = userInfo.recentReward
        game_rank_tv?.text = userInfo.distance
        progressDialog?.cancel()
    }

    override fun showEmpty() {}

    // Clears and refills the same list instance the adapter was given in initViews, then tells the
    // adapter to redraw it.
    override fun showGroups(start: String?, rows: MutableList<GameRewardItem>) {
        rewardItems.clear()
        rewardItems.addAll(rows)
        adapter?.notifyDataSetChanged()
        emptyView.showTipsWithoutReload("暂无排行数据")
    }

    override fun onEmpty() {
        progressDialog?.show()
    }

    override fun initListeners() {
        emptyView.setOnReloadClickListener(object : EmptyView.OnReloadClickListener {
            override fun onReloadClick(emptyView: EmptyView) {
                // Reload refetches only the rank rows, with the same rewardType and item class as
                // initData.
                presenter.loadAgentRank(rewardType, GameRewardItem::class.java)
            }
        })
        now_make_money_tv.setOnClickListener(GameClickListener(0, this))
        last_rank_tv.setOnClickListener(GameClickListener(1, this))
    }

    override fun hideLoading() {}

    // Both calls use rewardType 3, so the summary and the list come from the same ranking.
    override fun initData() {
        presenter.loadUserRankInfo(rewardType, UserGameRewardInfo::class.java)
        presenter.loadAgentRank(rewardType, GameRewardItem::class.java)
    }

    override fun initViews() {
        emptyView.showLoading()
        emptyRecyclerView.setEmptyView(emptyView)
        // The adapter exists only if an activity is present. The later ?. calls depend on that.
        activity?.run { adapter = GameRewardAdapter2(this).apply { this.data = rewardItems } }
        emptyRecyclerView.setAdapter(adapter)
        progressDialog = AppUtils.createLoadingDialog(context)
        configPresenter.loadSystemConfig("GameReward")
    }

    class GameClickListener(private val index: Int, private val fragment: GameRewardFragment) : View.OnClickListener {
        override fun onClick(v: View) {
            when (index) {
                0 -> {
                    //关闭当前页面并通知主页切换Fragment
                    fragment.activity?.finish()
                    // Finishes the host activity first, then posts a KeyValue with this key and 3
                    // on the default EventBus for any subscriber.
                    org.greenrobot.eventbus.EventBus.getDefault().post(KeyValue("REQUEST_MAIN_SWITCH_FRAGMENT", 3))
                }
                1 -> {
                    //跳转进入上期活动排名
                    val intent =
                            Intent(fragment.activity, LastIssueRankActivity::class.java)
                    // Sends rewardType as the "type" extra so the previous issue screen queries
                    // this same ranking.
                    intent.putExtra("type", fragment.rewardType)
                    fragment.startActivity(intent)
                }
                else -> throw NullPointerException()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Joins start and end with a hyphen after the period label. Nulls are printed as "null".
    override fun showPair(start: String?, end: String?) {
        val timeStr = "活动时间：$start-$end"
        activity_time_tv.text = timeStr
    }

    override fun onFailure(code: Int, msg: String?) {}

    // Returns early on a null object. Otherwise each label is set from its own key in the config.
    override fun showObject(obj: JSONObject?) {
        if (obj == null) {
            return
        }
        reward_title_tv?.text = obj.getString("title")
        game_money_title_tv?.text = obj.getString("currentGameReward")
        game_rank_title_tv?.text = obj.getString("currentRank")
        banner_tv?.text = obj.getString("banner")
        colRank_tv?.text = obj.getString("colRank")
        colMoney_tv?.text = obj.getString("colMoney")
        colReward_tv?.text = obj.getString("colReward")
    }

    override fun showArray(array: JSONArray?) {}

    override fun getLayoutId() = R.layout.fragment_game_reward
}
