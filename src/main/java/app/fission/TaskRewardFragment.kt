/*
 * Shows a task reward ranking screen: a summary of the user's recent reward, task count and
 * distance, a ranked list, and labels and an activity period taken from server config. initViews
 * sets up the empty view, the list adapter over rankItems and the loading dialog, and requests the
 * "TaskReward" config. initData asks the RankPresenter2 for the user summary and the ranking list,
 * both with rankType. Results come back through the view callbacks (showData, showGroups,
 * showPair, showObject, showStatus), and every view is reached through findCachedView, whose cache
 * onDestroyView clears.
 */
package app.fission

import com.yjhb.android.feibang.R
import android.view.View
import android.widget.TextView
import app.base.BaseFragment
import app.widget.dialog.LoadingDialog2
import app.base.net.NetworkApi
import app.feed.adapter.TaskRewardAdapter
import app.feedback.presenter.RankPresenter2
import app.feedback.presenter.SystemConfigPresenter2
import app.main.view.JsonArrayView
import app.main.view.PagedDataView
import app.net.core.AppUtils
import app.resource.ids.ViewIds
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.sysaro.android.zxlib.view.EmptyRecyclerView
import com.sysaro.android.zxlib.view.EmptyView
import com.zx.core.code.v2.entity.TaskRewardItem
import com.zx.core.code.v2.entity.UserTaskRewardInfo
import java.util.ArrayList
import java.util.HashMap

/**
 * Implements both view interfaces so that one fragment receives callbacks from the rank presenter
 * and from the config presenter.
 */
class TaskRewardFragment : BaseFragment<NetworkApi<*, *>>(), PagedDataView<TaskRewardItem, UserTaskRewardInfo>, JsonArrayView {
    private var rankAdapter: TaskRewardAdapter? = null
    private var loadingDialog: LoadingDialog2? = null
    /**
     * Created on first use in initViews; its config response is delivered to showObject.
     */
    private val presenter4: SystemConfigPresenter2 by lazy {
        SystemConfigPresenter2(this)
    }

    /**
     * The same value goes to the summary request, the list request and the reload, so all three
     * refer to one ranking.
     */
    internal val rankType = 2
    /**
     * Stays null until the first lookup and may store null entries for ids that were not found.
     */
    private var viewCache: HashMap<Int, View?>? = null
    override fun showLoading() {
        // The non-null cast throws if the view hierarchy does not exist yet or the id is missing.
        var emptyView = findCachedView(ViewIds.emptyView) as EmptyView
        emptyView.showLoading()
    }

    override fun hideLoading() {}
    /**
     * Fills the three summary fields and closes the loading dialog that onEmpty may have opened.
     */
    override fun showData(userInfo: UserTaskRewardInfo) {
        findCachedView(ViewIds.task_money_tv)?.also {
            (it as TextView).text = userInfo.recentReward
        }
        findCachedView(ViewIds.task_num_tv)?.also {
            (it as TextView).text = userInfo.recentTaskCount
        }
        findCachedView(ViewIds.task_rank_tv)?.also {
            (it as TextView).text = userInfo.distance
        }
        loadingDialog?.cancel()
    }

    override fun onEmpty() {
        loadingDialog?.show()
    }

    override fun showEmpty() {}
    /**
     * The list is refilled in place because the adapter holds this same list object (see
     * initViews), so notifyDataSetChanged shows the new items. The tip text is then set on the
     * empty view with no reload option.
     */
    override fun showGroups(title: String?, groups: MutableList<TaskRewardItem>) {
        rankItems.clear()
        rankItems.addAll(groups)
        rankAdapter?.notifyDataSetChanged()
        var emptyView = findCachedView(ViewIds.emptyView) as EmptyView
        emptyView.showTipsWithoutReload("暂无排行数据")
    }

    override fun showPair(startTime: String?, endTime: String?) {
        // With startTime "a" and endTime "b", the label becomes the prefix followed by "a-b". A
        // null value prints as "null".
        var pointDate = "活动时间：$startTime-$endTime"
        (findCachedView(ViewIds.activity_time_tv) as TextView).text = pointDate
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_task_reward
    }

    override fun initListeners() {
        (findCachedView(ViewIds.emptyView) as EmptyView).setOnReloadClickListener(object : EmptyView.OnReloadClickListener {
            // Reload fetches only the ranking list again, not the user summary.
            override fun onReloadClick(emptyView: EmptyView) {
                (presenter as RankPresenter2<TaskRewardItem, UserTaskRewardInfo>?)!!.loadAgentRank(rankType, TaskRewardItem::class.java)
            }
        })
        (findCachedView(ViewIds.now_make_money_tv) as TextView).setOnClickListener(RewardClickListener(0, this))
        (findCachedView(ViewIds.last_rank_tv) as TextView).setOnClickListener(RewardClickListener(1, this))
    }

    /**
     * Both requests are sent one after the other, and their responses arrive separately through
     * showData and showGroups.
     */
    override fun initData() {
        (presenter as RankPresenter2<TaskRewardItem, UserTaskRewardInfo>?)!!.loadUserRankInfo(rankType, UserTaskRewardInfo::class.java)
        (presenter as RankPresenter2<TaskRewardItem, UserTaskRewardInfo>?)!!.loadAgentRank(rankType, TaskRewardItem::class.java)
    }

    override fun initViews() {
        (findCachedView(ViewIds.emptyView) as EmptyView).showLoading()
        (findCachedView(ViewIds.emptyRecyclerView) as EmptyRecyclerView).setEmptyView(findCachedView(ViewIds.emptyView) as EmptyView)

        // The adapter is built only while the fragment is attached to an activity. Otherwise the
        // recycler gets a null adapter.
        val activity = activity
        if (activity != null) {
            rankAdapter = TaskRewardAdapter(activity)
            // This shares the rankItems reference that showGroups later changes.
            rankAdapter!!.data = rankItems
        }

        (findCachedView(ViewIds.emptyRecyclerView) as EmptyRecyclerView).adapter = rankAdapter

        loadingDialog = AppUtils.createLoadingDialog(context)

        presenter4.loadSystemConfig("TaskReward")
    }

    /**
     * initData and the reload listener cast `presenter` back to this RankPresenter2 type.
     */
    override fun createPresenter(): NetworkApi<*, *> {
        return RankPresenter2(this)
    }

    /**
     * This is declared after the methods that use it, but it is still set during construction,
     * before any lifecycle callback runs.
     */
    private val rankItems: MutableList<TaskRewardItem> = ArrayList()

    // Looks up views under the fragment's root once and caches them by id
    fun findCachedView(key: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A cached null counts as a miss, so an id that was not found is searched for again on the
        // next call.
        var view = viewCache!![key]
        if (view == null) {
            // Before the view exists, null is returned and nothing is cached.
            val contentView = this.view ?: return null
            view = contentView.findViewById(key)
            viewCache!![key] = view
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The cached views belong to the destroyed hierarchy. Clearing them makes the next lookup
        // search the new one.
        viewCache?.clear()
    }

    override fun showArray(array: JSONArray?) {}
    /**
     * Each label gets the config string under its key. A missing key gives null text, and a null
     * json changes nothing.
     */
    override fun showObject(json: JSONObject?) {
        if (json != null) {
            findCachedView(ViewIds.reward_title_tv)?.also {
                (it as TextView).text = json.getString("title")
            }
            findCachedView(ViewIds.task_num_title_tv)?.also {
                (it as TextView).text = json.getString("currentTaskCount")
            }
            findCachedView(ViewIds.task_money_title_tv)?.also {
                (it as TextView).text = json.getString("currentTaskReward")
            }
            findCachedView(ViewIds.task_rank_title_tv)?.also {
                (it as TextView).text = json.getString("currentRank")
            }
            findCachedView(ViewIds.banner_tv)?.also {
                (it as TextView).text = json.getString("banner")
            }
            findCachedView(ViewIds.colRank_tv)?.also {
                (it as TextView).text = json.getString("colRank")
            }
            findCachedView(ViewIds.colMoney_tv)?.also {
                (it as TextView).text = json.getString("colMoney")
            }
            findCachedView(ViewIds.colReward_tv)?.also {
                (it as TextView).text = json.getString("colReward")
            }
        }
    }

    override fun showStatus(type: Int, code: Int, message: String?) {
        // Type 1 shows the message on the empty view with reload enabled. Type 2 closes the dialog
        // and shows a toast. Any other type is ignored.
        when (type) {
            1 -> (findCachedView(ViewIds.emptyView) as EmptyView).showTips(message, true)

            2 -> {
                loadingDialog?.cancel()
                AppUtils.showInfoToastBottom(message)
            }
        }
    }

    override fun onFailure(code: Int, message: String?) {}
}
