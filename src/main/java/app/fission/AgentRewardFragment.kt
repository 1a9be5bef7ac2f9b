/*
 * Shows a promotion reward leaderboard: the current user's invite count, recent reward and
 * distance, a ranked list of reward rows, the activity period and configurable labels. initViews
 * prepares the list, the loading dialog and a config request keyed "AgentReward". initData asks
 * RankPresenter2 for user info and rank rows, both with rewardType 1. Results come back through
 * showData, showGroups, showPair, showObject and showStatus, which fill views and close the
 * dialog. The header buttons open the invite screen or the previous issue's ranking.
 */
package app.fission
import com.yjhb.android.feibang.R

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.widget.dialog.LoadingDialog2
import app.base.net.NetworkApi
import app.feed.adapter.PromotionRewardAdapter2
import app.feedback.presenter.RankPresenter2
import app.feedback.presenter.SystemConfigPresenter2
import app.image.openInviteFriend
import app.main.view.JsonArrayView
import app.main.view.PagedDataView
import app.net.core.AppUtils
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.sysaro.android.zxlib.view.EmptyView
import com.zx.core.code.v2.activity.LastIssueRankActivity
import com.zx.core.code.v2.entity.PromotionRewardItem
import com.zx.core.code.v2.entity.UserPromotionRewardInfo
import kotlinx.android.synthetic.main.fragment_agent_reward.*

class AgentRewardFragment : BaseFragment<RankPresenter2<PromotionRewardItem, UserPromotionRewardInfo>>(), PagedDataView<PromotionRewardItem, UserPromotionRewardInfo>, JsonArrayView {

    // Built lazily on first use in initViews, with this fragment passed in as its view.
    private val configPresenter by lazy { SystemConfigPresenter2(this) }

    // Null until initViews creates it, so every use goes through ?. instead of failing. showData
    // and status 2 cancel it, and onEmpty shows it.
    private var progressDialog: LoadingDialog2? = null

    //定义推荐排行接口需要的标识
    internal val rewardType = 1

    //定义存放排行展示信息的集合
    private val rewardItems = mutableListOf<PromotionRewardItem>()

    //定义RecyclerView适配器
    private var adapter: PromotionRewardAdapter2? = null

    override fun showLoading() {
        emptyView.showLoading()
    }

    override fun createPresenter() = RankPresenter2(this)

    // Status 1 puts the message on the empty view with a reload option. Status 2 closes the dialog
    // and shows the message as a toast. Any other status is ignored.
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

    // Fills the three user summary views from the user info, then closes the dialog opened for the
    // request.
    override fun showData(userInfo: UserPromotionRewardInfo){
        invite_num_tv?.text = userInfo.myIntiteCount
        invite_money_tv?.text = userInfo.recentFriendReward
        invite_rank_tv?.text = userInfo.distance
        progressDialog?.cancel()
    }

    override fun showEmpty() {}

    // Refills rewardItems in place rather than replacing it, because the adapter holds this same
    // list. Reassigning the field would leave the adapter showing stale rows.
    override fun showGroups(start: String?, rows: MutableList<PromotionRewardItem>) {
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
                // A reload asks again only for the rank rows. The user summary is not refetched.
                presenter.loadAgentRank(rewardType, PromotionRewardItem::class.java)
            }
        })
        now_make_money_tv.setOnClickListener(AgentClickListener(0, this))
        last_rank_tv.setOnClickListener(AgentClickListener(1, this))
        emptyRecyclerView.addOnScrollListener(object :RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // With a 1-item list the last visible position is 0, so the button stays hidden.
                // Once position 16 is visible, 16 > 15 and the back-to-top button appears.
                val lastPostiton = emptyRecyclerView.linearLayoutManager.findLastVisibleItemPosition()
                if (lastPostiton > 15){
                    top_iv?.visibility = View.VISIBLE
                }else{
                    top_iv?.visibility = View.GONE
                }
            }
        })
        top_iv?.apply {
            AppUtils.setSafeClickListener(this){
                emptyRecyclerView?.scrollToPosition(0)
            }
        }
    }

    override fun hideLoading() {}

    // Both requests carry the same rewardType, so the summary and the list describe the same
    // ranking.
    override fun initData() {
        presenter.loadUserRankInfo(rewardType, UserPromotionRewardInfo::class.java)
        presenter.loadAgentRank(rewardType, PromotionRewardItem::class.java)
    }

    override fun initViews() {
        emptyView.showLoading()
        emptyRecyclerView.setEmptyView(emptyView)
        // The adapter is built only while the fragment is attached to an activity. Otherwise it
        // stays null and the ?. calls skip it.
        activity?.run { adapter = PromotionRewardAdapter2(this).apply { this.data = rewardItems } }
        emptyRecyclerView.setAdapter(adapter)
        progressDialog = AppUtils.createLoadingDialog(context)
        configPresenter.loadSystemConfig("AgentReward")
    }

    // Only index 0 (start earning) and index 1 (last ranking) are created in initListeners.
    class AgentClickListener(private val index: Int, private val fragment: AgentRewardFragment) :
        View.OnClickListener {
        override fun onClick(v: View) {
            when (index) {
                0 -> {
                    openInviteFriend(fragment.activity)
                }
                1 -> {
                    val intent =
                        Intent(fragment.activity, LastIssueRankActivity::class.java)
                    // rewardType is passed on so the previous-issue screen shows the same ranking
                    // kind.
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

    // Builds the activity period label as the start and end joined by a hyphen. A null value shows
    // up as the text "null".
    override fun showPair(start: String?, end: String?) {
        val timeStr = "活动时间：$start-$end"
        activity_time_tv.text = timeStr
    }

    override fun onFailure(code: Int, msg: String?) {}

    // Fills the title and column headers from the config object. A null object leaves the current
    // texts unchanged.
    override fun showObject(obj: JSONObject?) {
        if (obj == null) {
            return
        }
        reward_title_tv?.text = obj.getString("title")
        invite_money_title_tv?.text = obj.getString("currentAgentReward")
        invite_rank_title_tv?.text = obj.getString("currentRank")
        banner_tv?.text = obj.getString("banner")
        colRank_tv?.text = obj.getString("colRank")
        colMoney_tv?.text = obj.getString("colMoney")
        colReward_tv?.text = obj.getString("colReward")
    }

    override fun showArray(array: JSONArray?) {}

    override fun getLayoutId() = R.layout.fragment_agent_reward

}
